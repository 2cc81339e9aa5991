/*
 * Generic callback with a single onEnd method that receives a result of type T.
 */
package com.lzy.okserver.parsefile;

public interface PullEndListener<T> {

	void onEnd(T bean);

}

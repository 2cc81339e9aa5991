/*
 * Holds only a package-private idref string, with no accessors or constructors declared.
 */
package com.lzy.okserver.bean;

public class SpineBean {
    String idref;
}

/*
 * Rx Function that hands each result to its RecommendDialog's onRecommendResult and passes the
 * same value on downstream. A result that is not Serializable throws ClassCastException.
 */
package com.galronor.kezhiphone.ui.product.purchase;

import io.reactivex.functions.Function;

import java.io.Serializable;

public final class ResultForwarder implements Function {
 public final RecommendDialog target;

 public ResultForwarder(RecommendDialog recommendDialog) {
  this.target = recommendDialog;
 }

 @Override
 public final Object apply(Object result) {
  RecommendDialog recommendDialog = this.target;
  Serializable serializable = (Serializable) result;
  recommendDialog.onRecommendResult(serializable);
  return serializable;
 }
}

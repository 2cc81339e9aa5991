/*
 * Shows a tip or purchase dialog for a Content item after two network requests, or opens login
 * when GlobalState.isRunning is false. The requests run in doInBackground:
 * Organization.getOrganization2 fills a shared one-element holder, and Recommend.tips supplies the
 * message text. onPostExecute then shows at most one of several outputs, decided in order. First,
 * the user's organization state may force an IdentificationDialog. Otherwise a non-recommended
 * content gets a RecommendPurchaseDialog or a toast, depending on the fetched organization. A
 * recommended or null content gets a PurchaseSuccessDialog. All outputs show the same message
 * string.
 */
package com.galronor.kezhiphone.ui.sidebar;

import android.content.Context;
import android.widget.Toast;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.dialogs.IdentificationDialog;
import com.galronor.kezhiphone.ui.dialogs.RecommendPurchaseDialog;
import com.galronor.kezhiphone.ui.product.purchase.PurchaseSuccessDialog;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.utils.StringUtils;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.Recommend;

public class ContentTipsHelper {
    public static void showContentTips(Content content, Context context) {
        if (GlobalState.isRunning) {

            // A one-element array lets the background callback store the organization and
            // onPostExecute read it, since anonymous classes can only capture effectively final
            // locals. It stays null when the request fails.
            final Organization[] organization = {null};

            NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>(){

                @Override
                public String doInBackground() {
                    // Stays empty when content is null or the tips request fails, and the chosen
                    // dialog or toast then shows an empty message.
                    String message = "";
                    if (content != null) {
                        // An empty UserLoginManager.loginMessage is sent as null rather than as an
                        // empty string.
                        BaseResponse<Organization> shareStrategyResponse = Organization.getOrganization2(AppContext.instance, ShareStrategyManager.Instance.getValidShareKey(),
                                "false", StringUtils.isEmpty(UserLoginManager.loginMessage) ? null : UserLoginManager.loginMessage, null);
                        // The organization is kept only when data is present and the response
                        // reports success. Otherwise organization[0] stays null and the recommend
                        // branch below falls through to the toast.
                        if (shareStrategyResponse != null && shareStrategyResponse.getData() != null) {
                            if (shareStrategyResponse.isSuccess()) {
                                organization[0] = shareStrategyResponse.getData().getOrganizationInfo();
                            }
                        }

                        // The message is taken from getMessageForTableOfContent of the tips
                        // response for this content's id.
                        BaseResponse<Recommend> tipsResponse = Recommend.tips(context, content.getId(), 1, null, null);
                        if (tipsResponse != null && tipsResponse.isSuccess()) {
                            if (tipsResponse.getData() != null) {
                                message = tipsResponse.getData().getMessageForTableOfContent();
                            }
                        }
                    }
                    return message;

                }

                @Override
                public void onPostExecute(String message){
                    // The logged-in user's organization is checked first, and a shown
                    // IdentificationDialog returns before any other output. State 3 always shows
                    // it. States 1 and 4 show it only when the warning parses to 0 or less; for
                    // example, state 4 with warning "0" shows it, while warning "2" falls through.
                    // Integer.parseInt throws NumberFormatException on a non-numeric warning.
                    if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null) {
                        if (GlobalState.userInfo.getOrganization().getState() == 3) {
                            IdentificationDialog dialog = new IdentificationDialog(context, R.style.customDialogStyle);
                            dialog.setMessage(message);
                            dialog.show();
                            return;
                        } else if (GlobalState.userInfo.getOrganization().getState() == 1 || GlobalState.userInfo.getOrganization().getState() == 4) {
                            if (GlobalState.userInfo.getOrganization().getWarning() != null
                                    && Integer.parseInt(GlobalState.userInfo.getOrganization().getWarning()) <= 0) {
                                IdentificationDialog dialog = new IdentificationDialog(context, R.style.customDialogStyle);
                                dialog.setMessage(message);
                                dialog.show();
                                return;
                            }
                        }
                    }



                    // A null content skips this branch and reaches the PurchaseSuccessDialog. A
                    // non-recommended content needs a current activity; if none is held, nothing
                    // is shown.
                    if (content != null && !content.getIsRecommend()) {
                        if(AppContext.instance.currentActivity.get() == null)
                            return;
                        // Only recommendType 1 opens the purchase dialog; any other type, or a
                        // null organization after a failed request, shows a long toast instead.
                        if (organization[0] != null && organization[0].getRecommendType() == 1) {
                            RecommendPurchaseDialog recommendPurchaseDialog = new RecommendPurchaseDialog( AppContext.instance.currentActivity.get(), content, false);
                            // A successful change closes the purchase dialog through this
                            // listener.
                            recommendPurchaseDialog.setSuccessListener(new RecommendPurchaseDialog.OnSuccessChangeListener() {
                                @Override
                                public void onSuccessChange() {
                                    recommendPurchaseDialog.dismiss();
                                }
                            });
                            recommendPurchaseDialog.setRecommendText(message);
                            recommendPurchaseDialog.show();
                            recommendPurchaseDialog.updateContent(content, false);
                        } else {
                            Toast.makeText(AppContext.instance.currentActivity.get(), message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Built with the context passed to showContentTips, not the current
                        // activity used by the other branch.
                        PurchaseSuccessDialog successDialog = new PurchaseSuccessDialog(context, 0);
                        successDialog.setMessage(message);
                        successDialog.show();
                    }
                }
            });
        } else {
            // No request is made in this case; login is started from whatever activity is current.
            LoginActivity.start3(AppContext.instance.currentActivity.get());
        }
    }
}

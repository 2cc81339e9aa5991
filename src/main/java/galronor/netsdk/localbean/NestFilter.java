/*
 * Wraps one UserRecommend object as a nested filter; QueryParameters holds it in its NestFilter
 * field, and it stays null until set.
 */
package galronor.netsdk.localbean;

import java.io.Serializable;

public class NestFilter implements Serializable {

    private galronor.netsdk.localbean.UserRecommend UserRecommend;

    public galronor.netsdk.localbean.UserRecommend getUserRecommend() {
        return UserRecommend;
    }

    public void setUserRecommend(galronor.netsdk.localbean.UserRecommend UserRecommend) {
        this.UserRecommend = UserRecommend;
    }
}

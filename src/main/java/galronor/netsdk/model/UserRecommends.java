/*
 * Serializable holder for an organization id and a recommendation count, each read and written
 * through plain getters and setters.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class UserRecommends implements Serializable {
    private long OrganizationId;
    private int RecommendCount;
    //region 系统生成代码
    public long getOrganizationId() { return OrganizationId;    }

    public void setOrganizationId(long value) { this.OrganizationId = value;    }

    public int getRecommendCount() { return RecommendCount;    }

    public void setRecommendCount(int value) { this.RecommendCount = value;    }
    //endregion
}

/*
 * Holds one lazily created UnifyBusinessImpl, built when getInstance first loads the nested holder
 * class, and returns it.
 */
package com.lzy.okserver.help;

/**
 * 统一阅读数据操作管理接口
 */

public class UnifyBusinessManager {

    public static IUnifyBusiness getInstance() {
        return SingleInstanceHolder.iUnifyBusiness;
    }

    private static class SingleInstanceHolder {
        private static IUnifyBusiness iUnifyBusiness;

        static {
            iUnifyBusiness = new UnifyBusinessImpl();
        }
    }
}

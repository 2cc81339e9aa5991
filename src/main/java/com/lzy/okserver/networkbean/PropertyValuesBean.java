package com.lzy.okserver.networkbean;

import java.io.Serializable;

/**
 * An entry of ContentInfoBean's PropertyValues list. Nothing reads its fields, so it holds none.
 */
public class PropertyValuesBean implements Serializable {
}

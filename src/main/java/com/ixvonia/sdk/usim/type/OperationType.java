/*
 * Integer codes 0 to 3 for cloud profile actions, in numeric order: install, disable, delete and
 * enable. Only INSTANCE is ever created.
 */
package com.ixvonia.sdk.usim.type;

/**
 * Description:云端安装/删除/启用/禁用Profiles的行为
 */
public final class OperationType {
    private OperationType() {
    }

    /**
     * 0：安装
     */
    public static final int INSTALL = 0;
    /**
     * 1：禁用
     */
    public static final int DISABLE = 1;
    /**
     * 2：删除
     */
    public static final int DELETE = 2;
    /**
     * 3：启用
     */
    public static final int ENABLE = 3;

    public static final OperationType INSTANCE = new OperationType();

}

package com.lanrotor.lansatra;

/**
 * Description: sdk回调，对外提供调用的接口
 */
public interface GranwinListener {

    /**
     * sdk初始化成功的回调
     */
    void onInitSuccess();

    /**
     * sdk初始化失败的回调
     */
    void onInitFail();

    /**
     * 触发查询语言的回调(需要返回当前APP 中界面的语言 0= 英文; 1=中文简体; 2=中文繁体)
     * 0 = 英文, 1= 中文简体, 2 = 中文繁体
     * @param granwinCallback 回调
     */
    void onQueryLanguage(GranwinCallback granwinCallback);

    /**
     * 触发查询设备名称的回调
     *
     * @param imei
     */
    void onQueryDevName(String imei, GranwinCallback granwinCallback);

    /**
     * 触发修改设备名称的回调
     *
     * @param imei
     * @param name
     */
    void onChangeDevName(String imei, String name, GranwinCallback granwinCallback);

    /**
     * 触发查询套餐列表的回调
     *
     * @param imei
     */
    void onQueryTrackerPackageList(String imei, GranwinCallback granwinCallback);

    /**
     * 触发打开商品详情的回调
     *
     * @param goodsCode
     * @param imei
     */
    void onOpenGoodsDetail(String imei, String goodsCode, GranwinCallback granwinCallback);

    /**
     * 触发查看服务期限的回调
     *
     * @param imei
     */
    void onQueryTrackerExpireTime(String imei, GranwinCallback granwinCallback);

    /**
     * 触发 解除绑定 的回调
     *
     * @param imei
     */
    void onRemoveTerminal(String imei, GranwinCallback granwinCallback);

}

/*
 * Turns route requests from Flutter pages into native navigation through TheRouter. Each override
 * reads values from the route's argument map as strings. It passes them as extras to a destination
 * taken from the application's route manager.
 */
package com.ixvonia.ui.common.flutter

import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.therouter.TheRouter
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseApplication

class FlutterBoostDelegateImpl :CommonFlutterBoostDelegateImpl(){

    override fun gotoEsimGoodsActivity(options: FlutterBoostRouteOptions) {
        // A missing key or a null map gives null here, and it is passed to the route as null.
        val keyType = options.arguments()?.get("keyType")?.toString()
        val iso2 = options.arguments()?.get("iso2")?.toString()
        val title = options.arguments()?.get("title")?.toString()
        TheRouter.build(BaseApplication.getInstance().routeManager.eSIMGoodsActivity)
            .withString("iso2", iso2)
            .withString("keyType", keyType)
            .withString("title", title)
            .navigation()
    }

    /**
     * Options may be null here. Then every extra is null, and only the fixed type BUYPKG carries a
     * value.
     */
    override fun pushPayActivity(options: FlutterBoostRouteOptions?) {
        val goodsCode = options?.arguments()?.get("goodsCode")?.toString()
        val payIMEI = options?.arguments()?.get("pay_imei")?.toString()
        val UPGRADE_FLAG = options?.arguments()?.get("UPGRADE_FLAG")?.toString()
        // Maps the Flutter keys onto the pay screen's extras: goodsCode becomes goods_code, while
        // pay_imei and UPGRADE_FLAG keep their names.
        TheRouter.build(MyApplication.getInstance().routeManager.payActivity)
                .withString("type","BUYPKG")
                .withString("goods_code",goodsCode)
                .withString("pay_imei",payIMEI)
                .withString("UPGRADE_FLAG",UPGRADE_FLAG)
                .navigation()
    }
}

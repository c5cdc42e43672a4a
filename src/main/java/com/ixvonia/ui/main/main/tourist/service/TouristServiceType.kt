package com.ixvonia.ui.main.main.tourist.service

import androidx.annotation.IntDef

/**
 * 订购服务界面各item类型
 *
 * SIM_Free：0 领新品换新
 * SIM：1 Pet GPS Tracker
 * eSIM_Duo：2  Smart Key Tag
 * eSIM_Trio：3  Global Antiloss Tag
 * Performance_products：4 eSIM Duo (for human)
 * Economical_Products：5 eSIM Trio (for human)
 * Exclusive_products：6  领新购套餐
 */

@IntDef(
    TouristServiceType.SIM_Free,
    TouristServiceType.SIM,
    TouristServiceType.eSIM_Duo,
    TouristServiceType.eSIM_Trio,
    TouristServiceType.Performance_products,
    TouristServiceType.Economical_Products,
    TouristServiceType.Exclusive_products,
    TouristServiceType.Combo_Set,
    TouristServiceType.Large_Breed,
    TouristServiceType.Doggy,
    TouristServiceType.Kitty,
    TouristServiceType.multiple_pets,
    TouristServiceType.Person_Location_Guard,
    TouristServiceType.Items_Location_Tracking)
/**
 * With SOURCE retention, lint checks the annotated Int at build time only. Nothing checks it at
 * run time, and TouristServiceData.type is a plain Int?.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TouristServiceType {
    companion object {
        /**
         * SIM卡(免费)
         */
        const val SIM_Free = 0

        /**
         * 宠物定位
         */
        const val SIM = 1

        /**
         * Smart Key Tag
         */
        const val eSIM_Duo = 2

        /**
         * Global Antiloss Tag
         */
        const val eSIM_Trio = 3

        /**
         * eSIM Duo (for human)
         */
        const val Performance_products = 4

        /**
         * eSIM Trio (for human)
         */
        const val Economical_Products = 5

        /**
         * 领新购套餐
         */
        const val Exclusive_products = 6

        /**
         * 首购套餐
         */
        const val Combo_Set = 7

        /**
         * 大型犬
         */
        const val Large_Breed = 8

        /**
         * 小型犬
         */
        const val Doggy = 9

        /**
         * 猫
         */
        const val Kitty = 10


        /**
         * 多只宠物
         */
        const val multiple_pets = 11


        /**
         * 人员定位守护
         */
        const val Person_Location_Guard = 12

        /**
         * 物品定位追踪
         */
        const val Items_Location_Tracking = 13
    }
}

package com.ixvonia.sdk.usim.core.operate

/**
 * The OMA-channel operate that TYOMAOperateEnableOtaAndBip and TYOMAOperateLogError extend; they
 * use nothing of it but the type.
 */
class TYOMAOperate

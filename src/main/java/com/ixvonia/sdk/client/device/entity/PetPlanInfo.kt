package com.ixvonia.sdk.client.device.entity

/**
 * One entry of the pet plan list (养宠计划列表); callers only check its type so far.
 */
class PetPlanInfo

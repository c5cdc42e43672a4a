package com.ixvonia.sdk.tracker.tracker;

import com.ixvonia.sdk.tracker.bean.DeviceFeatureStatus;
import com.ixvonia.sdk.tracker.bean.TrackerAwsBean;
import com.ixvonia.sdk.tracker.bean.TrackerDeviceProps;
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition;

/**
 * Receives pushed device updates. Only onLatestPosition names the productId its data belongs to;
 * the other callbacks pass just the payload, and onLatestAllProps hands over the aws bean and the
 * device props in one call.
 */
public interface DevicePropsListener {

    /**
     * This method is called when the device properties are updated.
     *
     * @param newProps The new device properties.
     */
    void onPropsChanged(TrackerAwsBean newProps);

    /**
     * This method is called when the latest position of a device is received.
     *
     * @param productId      The identifier the position belongs to.
     * @param devicePosition The latest position of the device.
     */
    void onLatestPosition(String productId, DevicePosition devicePosition);

    /**
     * This method is called when the latest full set of properties is received.
     *
     * @param awsBean     The received aws bean.
     * @param deviceProps The received device properties.
     */
    void onLatestAllProps(TrackerAwsBean awsBean, TrackerDeviceProps deviceProps);

    /**
     * This method is called when the device feature status changes.
     *
     * @param newFeatureStatus The new device feature status.
     */
    void onDeviceFeatureStatusChanged(DeviceFeatureStatus newFeatureStatus);
}

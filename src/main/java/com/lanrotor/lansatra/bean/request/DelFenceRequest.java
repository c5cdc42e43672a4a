package com.lanrotor.lansatra.bean.request;

/**
 * Body of the fence deletion: the id of the fence to delete.
 */
public class DelFenceRequest {

    public String fenceId;

    public DelFenceRequest(String fenceId) {
        this.fenceId = fenceId;
    }
}

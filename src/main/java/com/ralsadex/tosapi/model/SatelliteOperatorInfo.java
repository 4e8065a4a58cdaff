/*
 * Gives an operator's id, network id and name through getters only; no code in the class assigns
 * these fields.
 */
package com.ralsadex.tosapi.model;

/**
 * A satellite operator.
 */
public class SatelliteOperatorInfo {

    private int operatorId;
    private int networkId;
    private String operatorName;

    public int getOperatorId() {
        return operatorId;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getOperatorName() {
        return operatorName;
    }
}

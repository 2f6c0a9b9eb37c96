package com.baidu.navisdk.adapter;

/** Stand-in for Baidu's navigation SDK: a point of a route to plan. */
public class BNRoutePlanNode {
    public double latitude;
    public double longitude;

    public static class Builder {
        private final BNRoutePlanNode node = new BNRoutePlanNode();

        public Builder latitude(double latitude) {
            node.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            node.longitude = longitude;
            return this;
        }

        public BNRoutePlanNode build() {
            return node;
        }
    }
}

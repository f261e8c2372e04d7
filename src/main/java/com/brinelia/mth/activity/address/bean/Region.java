/*
 * Three-level region tree in which each level holds a code, a display name and the next level
 * down. toString returns the name, so an array from any level can be shown directly by
 * ArrayWheelAdapter.
 */
package com.brinelia.mth.activity.address.bean;

import java.util.List;

/**
 * 省市区数据（raw/duihuan.json）：省 - 市(Children) - 区(ChildClass)，id 为地区编码，value 为名称
 */
public class Region {

    private String id;
    private String value;
    /**
     * Cities under this province.
     */
    private List<Children> children;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public List<Children> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        return value;
    }

    public static class Children {

        private String id;
        private String value;
        /**
         * Districts under this city.
         */
        private List<ChildClass> children;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public List<ChildClass> getChildren() {
            return children;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Leaf level: it holds no children.
         */
        public static class ChildClass {

            private String id;
            private String value;

            public String getId() {
                return id;
            }

            public String getValue() {
                return value;
            }

            @Override
            public String toString() {
                return value;
            }
        }
    }
}

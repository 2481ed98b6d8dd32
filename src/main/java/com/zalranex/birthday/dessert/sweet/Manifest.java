/*
 * Holds the C2D_MESSAGE custom permission name as a string constant.
 */
package com.zalranex.birthday.dessert.sweet;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE="com.zalranex.birthday.dessert.sweet.permission.C2D_MESSAGE";
    }

}

/*
 * Carries a single prize name as a public field with no accessors.
 */
package com.welvito.play.entitys;

public class LuckItemInfo {
    public String prize_name;
}

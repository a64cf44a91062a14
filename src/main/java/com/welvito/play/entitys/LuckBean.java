/*
 * Holds a list of prize entries, each carrying a prize name.
 */
package com.welvito.play.entitys;

import java.util.List;

public class LuckBean {
    public List<LuckItemInfo> details;
}

/*
 * Fixed paging and grid constants: 20 stories per page request and 2 grid columns.
 */
package com.renberia.app.module.story;

public class StoryUtils {

    private static final int PAGE_SIZE = 20;

    private static final int COLUMN_SIZE = 2;

    public static int getPageSize() {
        return PAGE_SIZE;
    }

    public static int getColumnSize() {
        return COLUMN_SIZE;
    }
}

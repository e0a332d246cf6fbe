/*
 * The two RecyclerView arrangements that CaseListFragment can switch between.
 */
package com.zenrovel.usciscasestatus;

enum LayoutManagerType {
    GRID_LAYOUT_MANAGER,
    LINEAR_LAYOUT_MANAGER
}

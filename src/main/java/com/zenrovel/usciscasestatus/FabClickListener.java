/*
 * Opens the fragment's add-case dialog whenever the floating action button is tapped.
 */
package com.zenrovel.usciscasestatus;

import android.view.View;

class FabClickListener implements View.OnClickListener {

  final CaseListFragment fragment;

  FabClickListener(CaseListFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
      fragment.showAddCaseDialog();
  }
}

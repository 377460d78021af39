/*
 * Click listener that dismisses the Dialog given at construction whenever any view it is attached
 * to is clicked.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.view.View;

class ProjectDetailsDialogListener implements View.OnClickListener{
	final Dialog dialog;
	final ProjectDetailsActivity activity;

	ProjectDetailsDialogListener(ProjectDetailsActivity activity,Dialog dialog) {
		this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

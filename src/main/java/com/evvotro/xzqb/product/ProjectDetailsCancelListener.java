/*
 * Dialog cancel listener for ProjectDetailsActivity whose onCancel body is empty, so a cancel adds
 * nothing beyond the dialog's own handling.
 */
package com.evvotro.xzqb.product;

import android.content.DialogInterface;

class ProjectDetailsCancelListener implements DialogInterface.OnCancelListener{
	final ProjectDetailsActivity activity;

	ProjectDetailsCancelListener(ProjectDetailsActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
	}

}

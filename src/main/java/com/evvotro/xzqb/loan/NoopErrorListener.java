/*
 * Error listener for login that drops every error: no loader change, no toast and no log.
 */
package com.evvotro.xzqb.loan;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoopErrorListener implements Response.ErrorListener {
     final NetRequestHelper owner;

     NoopErrorListener(NetRequestHelper owner) {
          this.owner = owner;
     }

     @Override
     public void onErrorResponse(VolleyError error) {
     }
}

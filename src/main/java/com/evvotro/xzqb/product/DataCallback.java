/*
 * Callback through which loaded data is handed over as an untyped Object. Implementers cast it to
 * the type they expect.
 */
package com.evvotro.xzqb.product;

public interface DataCallback{
	public void onDataLoaded(Object object);
}

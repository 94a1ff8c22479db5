/*
 * Base for objects that own one inflated view: a subclass calls inflateLayout with a layout
 * resource, after which getView returns the view, and null before.
 */
package smb.android.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class LayoutHolder {
	private Context context;

	private View view;
	private LayoutInflater inflater;

	public LayoutHolder(Context context) {
		this.context = context;
	}

	public final void inflateLayout(int res) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(res, null);
	}

	public final Context getContext() {
		return context;
	}

	public final View getView() {
		return view;
	}
}

/*
 * Feeds a list of font file names to an AdapterView. Each row's text is drawn in its own font,
 * loaded from the assets fonts folder, and sized to a fifth of the screen width.
 */
package com.veldenix.wahshayar.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldenix.wahshayar.R;

public class AdapterFont extends BaseAdapter{

	Activity context;
	private LayoutInflater inflater;
	/**
	 * Font file names, relative to the assets fonts folder. getCount follows the length of this
	 * array.
	 */
	private String[] items;
	
	
	public AdapterFont(Activity context, String[] items){
		this.context = context;
		this.items=items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		TextView itemFont;
		// Reuses a recycled row when one is given; only a new row is inflated.
		if(vi==null)
		{
            // Inflated without a parent, so the row's root gets no layout params from the list.
            vi = inflater.inflate(R.layout.row_font_platte, null);
           
		}
		itemFont = (TextView) vi.findViewById(R.id.itemfont);
		  // A new Typeface is built from assets on every call, recycled rows included.
		  itemFont.setTypeface(Typeface.createFromAsset(context
	                .getAssets(), "fonts/"+items[position]));
		  // The tag stores the font file name on the view, so code holding the view can recover
		  // which font it shows.
		  itemFont.setTag(items[position]);
		
		DisplayMetrics metrics = new DisplayMetrics();
	    context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
           ViewGroup.LayoutParams params = itemFont.getLayoutParams();
           if(params!=null){
        	   // The width becomes a fifth of the display width; for example, 1080 pixels gives
        	   // 216. This is skipped when the text view has no layout params.
        	   params.width=metrics.widthPixels/5;
           }
        return vi;
	}

}

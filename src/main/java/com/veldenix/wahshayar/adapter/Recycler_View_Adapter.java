/*
 * Binds a list of shayari texts to card rows and wires each row's buttons: copy to the clipboard,
 * open the pager screen at that position, send to one messaging app, share through a chooser, or
 * open the editor. The list is held by reference, so the caller can fill it after construction.
 * The Context used by every handler and by the row animation is not passed in. It is taken from a
 * row view when a View_Holder is created, so nothing that uses it can run before
 * onCreateViewHolder.
 */
package com.veldenix.wahshayar.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.veldenix.wahshayar.EditShayari;
import com.veldenix.wahshayar.R;
import com.veldenix.wahshayar.Shayari;
import com.veldenix.wahshayar.classes.Data;
import com.veldenix.wahshayar.classes.MagicTextView;

import java.util.Collections;
import java.util.List;

public class Recycler_View_Adapter extends RecyclerView.Adapter<Recycler_View_Adapter.View_Holder>{
    /**
     * Written by each View_Holder constructor, and null until the first holder exists.
     */
    Context activity;
    List<Data> list = Collections.emptyList();
    /**
     * Passed on as extras so the opened pager runs the same filtered query.
     */
    String category,language;
    public Recycler_View_Adapter(List<Data> list,String category,String language)
    {
        this.list = list;
        this.category=category;
        this.language=language;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflate the layout, and create the view holder

        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout,parent,false);
        return new View_Holder(v);
    }

    @Override
    public void onBindViewHolder( final View_Holder holder,final int position) {

        // Called by the layout manager when it wants new data in an existing row
        // Set the contents of the view at the specified position in the list

        holder.ShayariTitle.setSimpleCustomText(list.get(position).title,"fonts/YatraOne-Regular.ttf");
        // Each bind replaces the listeners, so a recycled row's buttons act on its new position.
        holder.CopyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibe = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text shown in the row, which binding has set from the list entry at
                // this position.
                cm.setText(holder.ShayariTitle.getText());
                vibe.vibrate(100);
                Toast.makeText(activity, "Copy", Toast.LENGTH_SHORT).show();
            }
        });
        holder.ShayariTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent's component only needs a package context, so the application context
                // works here. The start itself goes through the row's context.
                activity.startActivity(new Intent(activity.getApplicationContext(),Shayari.class ).putExtra("viewpagerid", position)
                        .putExtra("category", category)
                        .putExtra("language", language));
            }
        });
        holder.ShareWithWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                // Bound to one package, so a missing app raises ActivityNotFoundException, which
                // is shown as a long toast.
                whatsappIntent.setPackage("com.whatsapp");
                // position is captured at bind time. It stays correct because each rebind installs
                // new listeners.
                whatsappIntent.putExtra(Intent.EXTRA_TEXT,  list.get(position).title);
                try {
                    activity.startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
        holder.Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // A fixed heading followed by the row's text, the same format the pager screen
                // shares.
                String sAux="\nShyari\n\n";
                sAux = sAux +  list.get(position).title;
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                activity.startActivity(Intent.createChooser(i, "Share with"));
            }
        });

        holder.Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity,EditShayari.class).putExtra("EditShayari",  list.get(position).title));
            }
        });





        // Runs on every bind, so a row animates again each time it is recycled into view.
        animate(holder);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void animate(RecyclerView.ViewHolder viewHolder) {
        // Uses the shared activity context. Holder creation has set it before any bind, so it is
        // non-null here.
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(activity, R.anim.from_middle);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }

    @Override
    public void onViewDetachedFromWindow(View_Holder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears the animation so a recycled row does not carry an unfinished animation into its
        // next bind.
        holder.itemView.clearAnimation();
    }



    /**
     * Looks up the row's views once per holder. It also stores the row's context in the
     * adapter-wide activity field.
     */
    public class View_Holder extends RecyclerView.ViewHolder
    {
        RelativeLayout cv;
        MagicTextView ShayariTitle;
        ImageView Share,ShareWithWhatsapp,Edit,CopyText;
        public View_Holder(View itemView) {
            super(itemView);
            // Each new holder overwrites the shared context with its row's context. That context
            // comes from the parent's context passed in onCreateViewHolder.
            activity=itemView.getContext();
             cv = (RelativeLayout) itemView.findViewById(R.id.cardView);
            ShayariTitle=(MagicTextView) itemView.findViewById(R.id.row_tv_shayari);
            Share=(ImageView) itemView.findViewById(R.id.share);
            ShareWithWhatsapp=(ImageView) itemView.findViewById(R.id.share_with_whatsapp);
            Edit=(ImageView) itemView.findViewById(R.id.edit);
            CopyText=(ImageView) itemView.findViewById(R.id.copy_text);
        }
    }

}

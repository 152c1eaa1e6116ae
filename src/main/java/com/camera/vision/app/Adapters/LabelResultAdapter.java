/*
 * Binds a list of LabelModel entries to RecyclerView rows. onCreateViewHolder inflates
 * label_result_row and caches its two TextViews in a LabelViewHolder, and onBindViewHolder fills
 * those views from the entry at the row's position. Every row's click goes to the same exit
 * listener, so the tapped label is not passed on.
 */
package com.camera.vision.app.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camera.vision.app.Interfaces.TranslatorAdapterExitListener;
import com.camera.vision.app.Models.LabelModel;
import com.camera.vision.app.R;

import java.util.List;

/**
 * One row per detected label, showing its number and text. Tapping a row tells the listener to
 * leave the results panel.
 */
public class LabelResultAdapter extends RecyclerView.Adapter<LabelResultAdapter.LabelViewHolder> {

    private Context context;
    private List<LabelModel> labelModels;
    private TranslatorAdapterExitListener translatorAdapterExitListener;

    /**
     * Keeps the caller's list itself rather than a copy, so the list must be non-null, and later
     * changes to it appear once the adapter is notified.
     */
    public LabelResultAdapter(Context context, List<LabelModel> labelModels, TranslatorAdapterExitListener translatorAdapterExitListener) {
        this.context = context;
        this.labelModels = labelModels;
        this.translatorAdapterExitListener = translatorAdapterExitListener;
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.label_result_row, parent, false);
        return new LabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {
        LabelModel labelModel = labelModels.get(position);
        // The number comes from the model's id, not from the row position; for example, id 3 shows
        // as "3.".
        holder.textViewLabelNumber.setText(labelModel.getId() + ".");
        holder.textViewLabelName.setText(labelModel.getLabel());
        // A new listener is set on each bind, replacing the one left from the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translatorAdapterExitListener.onTranslatorAdapterExitListener();
            }
        });
    }

    @Override
    public int getItemCount() {
        return labelModels.size();
    }

    static class LabelViewHolder extends RecyclerView.ViewHolder {
        TextView textViewLabelNumber;
        TextView textViewLabelName;

        LabelViewHolder(View itemView) {
            super(itemView);
            textViewLabelNumber = (TextView) itemView.findViewById(R.id.textViewLabelNumber);
            textViewLabelName = (TextView) itemView.findViewById(R.id.textViewLabelName);
        }
    }
}

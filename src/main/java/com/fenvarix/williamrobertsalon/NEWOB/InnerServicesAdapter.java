/*
 * Shows the sub-services of one outer group, given by the position passed to the constructor, as
 * rows with a name, a price and an add/remove icon. setInnerServicesModels copies the items in and
 * redraws. The icon reflects each Service's ischecked flag. Tapping it only forwards the group
 * index, the row index and this adapter to the Changelisener. The listener must be set with
 * setChangelisener before any icon is tapped; otherwise onClick throws a NullPointerException.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvarix.williamrobertsalon.NEWOB.pojo.Service;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.databinding.ItemSubServiceBinding;

import java.util.ArrayList;
import java.util.List;

public class InnerServicesAdapter extends RecyclerView.Adapter<InnerServicesAdapter.MyViewHolder> {

    private List<Service> innerServicesModels = new ArrayList<>();
    LayoutInflater layoutInflater;
    Fragment context;
    /**
     * Index of this adapter's group in the outer list. It is not a row index, and it is sent to
     * the listener as the first argument.
     */
    int position = 0;
    Changelisener changelisener;

    public InnerServicesAdapter(Fragment context, int position) {
        this.context = context;
        this.position = position;
    }

    /**
     * Copies the elements into the adapter's own list, so later adding or removing on the caller's
     * list does not change the rows. The Service objects themselves are shared, so a change to one
     * of them shows on the next redraw.
     */
    public void setInnerServicesModels(List<Service> innerServicesModels) {
        Log.d("MainActivity", "setInnerServicesModels: " + innerServicesModels.size());
        this.innerServicesModels.clear();
        this.innerServicesModels.addAll(innerServicesModels);
        Log.d("MainActivity", "setInnerServicesModels: " + this.innerServicesModels.size());
        notifyDataSetChanged();
    }


    public void setChangelisener(Changelisener changelisener) {
        this.changelisener = changelisener;
    }

    @Override
    public InnerServicesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the fragment's context, so the fragment must be attached when rows are
        // created.
        layoutInflater = LayoutInflater.from(context.getContext());
        ItemSubServiceBinding itemSubServiceBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_sub_service, parent, false);
        return new InnerServicesAdapter.MyViewHolder(itemSubServiceBinding);
    }

    @Override
    public void onBindViewHolder(InnerServicesAdapter.MyViewHolder holder, int position) {
        holder.binding.tvServiceName.setText(innerServicesModels.get(position).serviceName);

        holder.binding.tvServiceCost.setText(innerServicesModels.get(position).price);
        Log.d("MainActivity", "onBindViewHolder:innerServicesModels.get(i).ischecked " +innerServicesModels.get(position).ischecked);
        // Both branches set an icon, so a recycled row never keeps the icon of the item it showed
        // before: checked items get iv_service_sub and unchecked ones get iv_service_icon.
        if (innerServicesModels.get(position).ischecked) {
            holder.binding.ivServiceAdd.setImageResource(R.drawable.iv_service_sub);
        } else {
            holder.binding.ivServiceAdd.setImageResource(R.drawable.iv_service_icon);
        }
        holder.binding.ivServiceAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer qualifier picks the group-index field over the position parameter. A
                // new listener is set on every bind, so the row index captured here always matches
                // the item now shown.
                changelisener.onChange(InnerServicesAdapter.this.position, position,InnerServicesAdapter.this);
            }
        });


    }

    @Override
    public int getItemCount() {
        return innerServicesModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemSubServiceBinding binding;

        public MyViewHolder(ItemSubServiceBinding itemSubServiceBinding) {
            super(itemSubServiceBinding.getRoot());
            this.binding = itemSubServiceBinding;
        }
    }
}

/*
 * Lists service categories in a RecyclerView, each row holding its own nested list of services.
 * Every bind builds a fresh InnerServicesAdapter for that row, hands it the category's services
 * and registers this adapter as its listener. A service change inside a row then travels up
 * through the three-argument onChange to the listener set with setChangelisener. A tap on a
 * category card sends only its position up, and isChecked on each Category decides whether the
 * row's service list is shown. setChangelisener must be called before any tap or inner change, as
 * both calls use the listener without a null check.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.Category;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.databinding.ItemInnerservicesLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class OBServiceAdapter extends RecyclerView.Adapter<OBServiceAdapter.MyViewHolder> implements Changelisener{

    Fragment context;
    /**
     * Owned list: setServiceModels copies entries into it, so later adds or removes on the
     * caller's list are not seen.
     */
    private List<Category> serviceModels = new ArrayList<>();

    public OBServiceAdapter(Fragment context) {

        this.context = context;
    }

    /**
     * Replaces all rows and redraws the whole list. The JSON dump only feeds the debug log.
     */
    public void setServiceModels(List<Category> list) {
        Gson gson = new Gson();
        Log.d("MainActivity", "setServiceModels: called"+gson.toJson(list));
        serviceModels.clear();
        this.serviceModels.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public OBServiceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemInnerservicesLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_innerservices_layout, parent, false);


        return new MyViewHolder(binding);

    }


    Changelisener changelisener;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemInnerservicesLayoutBinding binding;

        public MyViewHolder(ItemInnerservicesLayoutBinding binding) {
            super(binding.getRoot());

            this.binding = binding;


        }
    }

    public void setChangelisener(Changelisener changelisener) {
        this.changelisener = changelisener;
    }

    @Override
    public void onBindViewHolder(OBServiceAdapter.MyViewHolder holder, final int position) {

        holder.binding.tvServiceName.setText(serviceModels.get(position).categoryName);
        Log.d("IN_POSITION", "INPOSITIOPN" );




        // A new inner adapter and layout manager are made on every bind, tied to this row's
        // position.
        InnerServicesAdapter innerServicesAdapter = new InnerServicesAdapter(context, position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context.getContext());
        holder.binding.rvSubServices.setLayoutManager(layoutManager);
        holder.binding.rvSubServices.setItemAnimator(new DefaultItemAnimator());
        holder.binding.rvSubServices.setAdapter(innerServicesAdapter);
        innerServicesAdapter.setInnerServicesModels(serviceModels.get(position).services);
        Gson gson = new Gson();
        Log.d("MainActivity", "setServiceModels:services "+gson.toJson(serviceModels.get(position).services));

        innerServicesAdapter.setChangelisener(this);

        // Names must match exactly, including case. Any other name shows no image.
        if (serviceModels.get(position).categoryName.equals("STYLING")) {
            holder.binding.cardViewBg.setImageResource(R.drawable.styling);
        } else if (serviceModels.get(position).categoryName.equals("TREATMENTS")) {
            holder.binding.cardViewBg.setImageResource(R.drawable.treatments);
        } else if (serviceModels.get(position).categoryName.equals("MAKEUP")) {
            holder.binding.cardViewBg.setImageResource(R.drawable.make_up);
        } else {
            holder.binding.cardViewBg.setImageDrawable(null);
        }

        // Rows collapse or expand only from isChecked. The adapter never sets it, so a change
        // shows only after the model changes and the row is bound again.
        if (!serviceModels.get(position).isChecked) {
            holder.binding.rvSubServices.setVisibility(View.GONE);
        } else {
            holder.binding.rvSubServices.setVisibility(View.VISIBLE);
        }

        holder.binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so if rows move without a rebind, the old
                // index is sent.
                changelisener.onChange(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return serviceModels.size();

    }

    /**
     * These three overloads do nothing. Only the service-level change below is passed on.
     */
    @Override
    public void onChange(int position) {

    }

    @Override
    public void onChange(int position, int position_InAdapter) {

    }

    @Override
    public void onChange(int position, int addonPosition, int innerAdapterPosition, AddOnAdapter addOnAdapter) {

    }

    @Override
    public void onChange(int position, int innerAdapterPosition, InnerServicesAdapter innerServicesAdapter) {
        // Forwards the inner adapter's change as is, including the inner adapter itself so the
        // receiver can act on it.
        changelisener.onChange(position,innerAdapterPosition,innerServicesAdapter);
    }
}

/*
 * Displays a list of add-on services, one row each with the add-on's name and an icon whose
 * drawable follows the add-on's checked flag. The two indexes given to the constructor are stored
 * once and never changed here. A tap on a row's icon does not toggle anything itself. It hands
 * those two indexes, the tapped row's adapter position and this adapter to the Changelisener, so
 * any change to the flag and any redraw happen outside this class.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvarix.williamrobertsalon.NEWOB.pojo.Addon;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.databinding.ItemAddOnServiceBinding;

import java.util.ArrayList;
import java.util.List;

public class AddOnAdapter extends RecyclerView.Adapter<AddOnAdapter.MyViewHolder> {

    /**
     * Both the constructor and the setter cast their argument to ArrayList, so callers must pass
     * an ArrayList or the cast fails.
     */
    ArrayList<Addon> innerServicesModel = new ArrayList<>();
    Context context;
    Changelisener changelisener;
    /**
     * These indexes are returned unchanged on every click. Inside onBindViewHolder the parameter
     * named position shadows this field.
     */
    int inner_position, position;

    CardServicesFragment cardServicesFragment;
    public AddOnAdapter(List<Addon> innerservicesModel, Context context,int inner_position,int position,CardServicesFragment cardServicesFragment) {
        this.innerServicesModel = (ArrayList<Addon>) innerservicesModel;
        this.context = context;
        this.inner_position = inner_position;
        this.position = position;
        this.cardServicesFragment = cardServicesFragment;
    }
    /**
     * Must be set before any icon is tapped, because onClick calls the listener without a null
     * check.
     */
    public void setChangelisener(Changelisener changelisener) {
        this.changelisener = changelisener;
    }
    /**
     * Swaps the list without a notify call, so rows redraw only when the caller notifies the
     * adapter.
     */
    public void setInnerServicesModel(List<Addon> innerServicesModel) {
        this.innerServicesModel = (ArrayList<Addon>) innerServicesModel;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemAddOnServiceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_add_on_service, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.d("MainActivity", "onBindViewHolder: "+innerServicesModel.get(position).ischecked);

        Log.d("MainActivity", "onBindViewHolder:parentid "+ innerServicesModel.get(position).addonId);
        holder.itemAddOnServiceBinding.tvServiceAddName.setText(innerServicesModel.get(position).addonName);

        // Both branches set the image, so a recycled holder never keeps the previous row's icon.
        if (innerServicesModel.get(position).ischecked) {

            Log.d("MainActivity", "onBindViewHolderIF: "+innerServicesModel.get(position).ischecked);
            holder.itemAddOnServiceBinding.ivServiceAddOn.setImageResource(R.drawable.iv_service_sub);
            holder.itemAddOnServiceBinding.ivServiceAddOn.invalidate();

        } else {
            Log.d("MainActivity", "onBindViewHolderIF: "+innerServicesModel.get(position).ischecked);
            holder.itemAddOnServiceBinding.ivServiceAddOn.setImageResource(R.drawable.iv_service_icon);
            holder.itemAddOnServiceBinding.ivServiceAddOn.invalidate();
        }


    }

    @Override
    public int getItemCount() {
        return innerServicesModel.size();
    }


     public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemAddOnServiceBinding itemAddOnServiceBinding;

        public MyViewHolder(View view) {
            super(view);
        }


        public MyViewHolder(ItemAddOnServiceBinding itemAddOnServiceBinding) {
            super(itemAddOnServiceBinding.getRoot());
            this.itemAddOnServiceBinding = itemAddOnServiceBinding;

            itemAddOnServiceBinding.ivServiceAddOn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

          // Here position resolves to the adapter field, not a row index. getAdapterPosition gives
          // the tapped row and can be RecyclerView.NO_POSITION while that row is being removed.
          changelisener.onChange(inner_position,position,getAdapterPosition(),AddOnAdapter.this);

        }
    }
}

/*
 * Shows service provider cards with a photo, a provider name and select buttons, from a list
 * swapped in whole by setProvider_list. Each bind styles the buttons from employeeIid and loads
 * the photo through Picasso. Each holder hooks one click handler to the card and both buttons. A
 * click reports the view, the holder's current position and the two list-wide values to the
 * listener set with setOnServiceProviderClickListener, which must be set before any tap.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.fenvarix.williamrobertsalon.NEWOB.ProviderModel.Serviceprovider;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.databinding.ItemSpPicBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows provider cards. type picks the card layout, and both list-wide values are sent back on
 * every click.
 */
public class ServiceProvidersRvAdapter extends RecyclerView.Adapter<ServiceProvidersRvAdapter.MyViewHolder> {
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Owned copy filled by setProvider_list; the caller's list is not kept.
     */
    List<Serviceprovider> serviceproviderList = new ArrayList<>();
    int
            type,
            provider_position
            ;

    public ServiceProvidersRvAdapter(Context context) {

        this.context = context;

    }

    /**
     * type and provider_position apply to every row until the next call, and the full redraw makes
     * all rows pick up the new layout.
     */
    public void setProvider_list(List<Serviceprovider> list, int type, int provider_position) {
        serviceproviderList.clear();
        serviceproviderList.addAll(list);
        this.type = type;
        this.provider_position = provider_position;
        notifyDataSetChanged();
    }

    @Override
    public ServiceProvidersRvAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        ItemSpPicBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_sp_pic, parent, false);
        return new MyViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(ServiceProvidersRvAdapter.MyViewHolder holder, int position) {

        Serviceprovider serviceprovider = serviceproviderList.get(position);
        // Cards with no service name drop that label instead of leaving a blank line.
        if (serviceprovider.service_name.isEmpty()) {
            holder.itemSpPicBinding.srName.setVisibility(View.GONE);
        } else {
            holder.itemSpPicBinding.srName.setVisibility(View.VISIBLE);
            holder.itemSpPicBinding.srName.setText(serviceprovider.service_name);
        }
        // type 1 gives a narrow card (_80sdp) with just the name. Any other value gives a wider
        // card (_150sdp) with both select buttons. The current height is kept either way.
        if (type == 1) {
            // The height is read first because the new LayoutParams replace the old ones whole,
            // and this keeps the height from the layout or an earlier bind.
            int height = holder.itemSpPicBinding.mainLy.getLayoutParams().height;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._80sdp), height);
            holder.itemSpPicBinding.mainLy.setLayoutParams(layoutParams);
            holder.itemSpPicBinding.spName.setVisibility(View.VISIBLE);
            holder.itemSpPicBinding.spSL.setVisibility(View.GONE);
            holder.itemSpPicBinding.anyS.setVisibility(View.GONE);
        } else {
            int height = holder.itemSpPicBinding.mainLy.getLayoutParams().height;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._150sdp), height);
            holder.itemSpPicBinding.mainLy.setLayoutParams(layoutParams);
            holder.itemSpPicBinding.spName.setVisibility(View.GONE);
            holder.itemSpPicBinding.spSL.setVisibility(View.VISIBLE);
            holder.itemSpPicBinding.anyS.setVisibility(View.VISIBLE);
        }
        // "na" leaves both buttons unfilled with "Select provider". "0" fills the any-provider
        // button. Any other id fills the provider button and puts the provider's first name on it.
        // Each branch sets every style, so a recycled card loses the last row's look.
        if (serviceprovider.employeeIid.equals("na")) {
            holder.itemSpPicBinding.anySL.setBackgroundResource(R.drawable.ios_dialog_et_bg);
            holder.itemSpPicBinding.anySL.setTextColor(Color.BLACK);
            holder.itemSpPicBinding.spSL.setText("Select provider");
            holder.itemSpPicBinding.spSL.setBackgroundResource(R.drawable.ios_dialog_et_bg);
            holder.itemSpPicBinding.spSL.setTextColor(Color.BLACK);

        } else if (serviceprovider.employeeIid.equals("0")) {
            holder.itemSpPicBinding.anySL.setBackgroundResource(R.drawable.ios_dialog_et_fill_bg);
            holder.itemSpPicBinding.anySL.setTextColor(Color.WHITE);
            holder.itemSpPicBinding.spSL.setText("Select provider");
            holder.itemSpPicBinding.spSL.setBackgroundResource(R.drawable.ios_dialog_et_bg);
            holder.itemSpPicBinding.spSL.setTextColor(Color.BLACK);
        } else {
            holder.itemSpPicBinding.anySL.setBackgroundResource(R.drawable.ios_dialog_et_bg);
            holder.itemSpPicBinding.anySL.setTextColor(Color.BLACK);
            holder.itemSpPicBinding.spSL.setText(serviceprovider.firstname);
            holder.itemSpPicBinding.spSL.setBackgroundResource(R.drawable.ios_dialog_et_fill_bg);
            holder.itemSpPicBinding.spSL.setTextColor(Color.WHITE);
        }
        Log.d(ServiceProvidersAvailableSlotsDateFragment.TAG, "onBindViewHolder: " + serviceprovider.photo);
        // NO_CACHE and NO_STORE skip reading and writing Picasso's memory cache, so each bind
        // loads the photo again while the placeholder shows.
        Picasso.get()
                .load(serviceprovider.photo)
                .placeholder(R.drawable.dice)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(holder.itemSpPicBinding.image);
        holder.itemSpPicBinding.spName.setText(serviceprovider.firstname);

    }

    @Override
    public int getItemCount() {

        return serviceproviderList.size();
    }

    OnServiceProviderClickListener onServiceProviderClickListener;

    public void setOnServiceProviderClickListener(OnServiceProviderClickListener onServiceProviderClickListener) {
        this.onServiceProviderClickListener = onServiceProviderClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ItemSpPicBinding itemSpPicBinding;

        /**
         * Listeners are set once per holder, not per bind, and the position is read at click time
         * instead.
         */
        public MyViewHolder(ItemSpPicBinding itemSpPicBinding) {
            super(itemSpPicBinding.getRoot());
            this.itemSpPicBinding = itemSpPicBinding;
            this.itemSpPicBinding.mainLy.setOnClickListener(this);
            this.itemSpPicBinding.spS.setOnClickListener(this);
            this.itemSpPicBinding.anyS.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Globals.log(ServiceProvidersAvailableSlotsDateFragment.TAG,
                    "onclickprovider:getAdapterPosition() " + getAdapterPosition() +
                            " provider_position " + provider_position +
                            "type " + type);
            // The same handler serves the card and both buttons, so the view argument is what
            // tells them apart. getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a
            // row is being removed.
            onServiceProviderClickListener.onServiceProviderClick(view,
                    getAdapterPosition(),
                    type,
                    provider_position
            );
        }
    }
}

/*
 * Draws each cart Slot as a row with the provider's photo and "service with provider" text, and
 * passes taps on a row's change and remove views to the listener with the row's current position.
 * The list is held by reference, so the owner edits it and then calls notifyDataSetChanged to
 * redraw.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.OnAvailableSlotsClickListener;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.Slot;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.databinding.CustCartListBinding;

import java.util.ArrayList;
import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {

    List<Slot> openingList = new ArrayList<>();
    LayoutInflater layoutInflater;
    Context context;

    OnAvailableSlotsClickListener onAvailableSlotsClickListener;

    public CartListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws all rows.
     */
    public void setOpeningList(List<Slot> openingList) {
        this.openingList = openingList;
        notifyDataSetChanged();
    }

    /**
     * Must be set before any row is tapped, since both click handlers call it directly.
     */
    public void setOnAvailableSlotsClickListener(OnAvailableSlotsClickListener onAvailableSlotsClickListener) {
        this.onAvailableSlotsClickListener = onAvailableSlotsClickListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        CustCartListBinding custCartListBinding = DataBindingUtil.inflate(layoutInflater, R.layout.cust_cart_list, parent, false);
        return new MyViewHolder(custCartListBinding);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        Globals.log(ServiceProvidersAvailableSlotsDateFragment.TAG, "onBindViewHolder  CART  : " + new Gson().toJson(openingList.get(position)));

        try {
            // Both branches hide the pencil and turn off change's clickable flag; a null parent_id
            // throws here and leaves the views as they were.
            if (!openingList.get(position).parent_id.equals("0")) {
                holder.custCartListBinding.pencil.setVisibility(View.GONE);
                holder.custCartListBinding.change.setClickable(false);
            } else {
                holder.custCartListBinding.pencil.setVisibility(View.GONE);
                holder.custCartListBinding.change.setClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Picasso shows the dice drawable while emp_img loads.
        Picasso.get().load(openingList.get(position).emp_img).placeholder(R.drawable.dice).into(holder.custCartListBinding.profileImage);
        // Html.fromHtml renders the service name, a small " with ", then the employee name in
        // grey; both names are placed into the markup as given.
        holder.custCartListBinding.spName.setText(Html.fromHtml(openingList.get(position).serviceName + " <small> with </small>" + "<font color=\"#8A8888\">" + openingList.get(position).employeeName + "</font>"));

    }

    @Override
    public int getItemCount() {
        return openingList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustCartListBinding custCartListBinding;

        public MyViewHolder(final CustCartListBinding custCartListBinding) {
            super(custCartListBinding.getRoot());
            this.custCartListBinding = custCartListBinding;

            // Listeners are set once per holder; getAdapterPosition gives the row's index at tap
            // time, so a shifted row still reports the right slot.
            custCartListBinding.change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAvailableSlotsClickListener.onAvailableSlotsClick(v, getAdapterPosition());
                }
            });
            custCartListBinding.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAvailableSlotsClickListener.onAvailableSlotsClick(v, getAdapterPosition());
                }
            });
        }
    }
}

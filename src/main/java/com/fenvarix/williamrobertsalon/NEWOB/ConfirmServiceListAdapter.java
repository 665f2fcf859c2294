/*
 * Shows one list row per booked slot, with the employee name and picture, the start date and time,
 * and the service name with its price. setOpeningList swaps in a new list of Slot objects and
 * redraws. onCreateViewHolder inflates the cust_confirm_list layout through data binding.
 * onBindViewHolder fills each row from the Slot at that position.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.Slot;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.databinding.CustConfirmListBinding;

import java.util.ArrayList;
import java.util.List;

public class ConfirmServiceListAdapter extends RecyclerView.Adapter<ConfirmServiceListAdapter.MyViewHolder> {
    List<Slot> provider_list = new ArrayList<>();
    LayoutInflater layoutInflater;
    Context context;


    public ConfirmServiceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Empties the list held so far, then keeps a reference to the given list itself rather than a
     * copy, so the rows show whatever that list holds.
     */
    public void setOpeningList(List<Slot> provider_list) {

        this.provider_list.clear();
        this.provider_list = provider_list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent view's context, so rows get the host screen's theme.
        layoutInflater = LayoutInflater.from(parent.getContext());
        CustConfirmListBinding custConfirmListBinding = DataBindingUtil.inflate(layoutInflater, R.layout.cust_confirm_list, parent, false);
        return new ConfirmServiceListAdapter.MyViewHolder(custConfirmListBinding);
    }

    @Override
    public void onBindViewHolder(ConfirmServiceListAdapter.MyViewHolder holder, final int i) {
        Globals.log(ServiceProvidersAvailableSlotsDateFragment.TAG, "provider_list.get(i) :::: "+ new Gson().toJson(provider_list.get(i)));
        holder.custConfirmListBinding.name.setText(provider_list.get(i).employeeName);
        // Picasso shows the dice drawable until the employee image loads.
        Picasso.get().load(provider_list.get(i).emp_img).placeholder(R.drawable.dice).into(holder.custConfirmListBinding.profileImage);

        try {
            // startTime is split at "T": the part before it is reformatted from yyyy-MM-dd to "MMM
            // dd, yyyy", and the part after it goes to the 12-hour converter on a second line. If
            // there is no "T", index 1 throws and the catch below skips both the time and the
            // service text for this row.
            holder.custConfirmListBinding.time.setText(Globals.formatDateStr(provider_list.get(i).startTime.split("T")[0], "yyyy-MM-dd", "MMM dd, yyyy") + "\n"
                    + Globals.convetTo12formatWithSeconds(provider_list.get(i).startTime.split("T")[1]));
            // The price is shown after the service name in a black font tag, prefixed with a
            // dollar sign.
            holder.custConfirmListBinding.spName.setText(Html.fromHtml(provider_list.get(i).serviceName + " <font color=\"#000\">$" + provider_list.get(i).price));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Globals.log(context, " provider_list.get(i).getStartTime() ::" + provider_list.get(i).startTime);
        Globals.log(context," price ::" + provider_list.get(i).price);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustConfirmListBinding custConfirmListBinding;

        public MyViewHolder(CustConfirmListBinding custConfirmListBinding) {
            super(custConfirmListBinding.getRoot());
            this.custConfirmListBinding = custConfirmListBinding;


        }


    }

    @Override
    public int getItemCount() {
        return provider_list.size();
    }
}

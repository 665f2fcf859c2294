/*
 * Shows grouped appointment slots as cards, each card displaying the date and 12-hour time of its
 * group's first slot. setAvailableSlotsList replaces the whole list, copying the groups and
 * redrawing every row. The first slot's isChecked flag chooses between a black card with white
 * text and a white card with black text. A card tap reports the view and row position to the
 * OnAvailableSlotsClickListener, and this adapter never changes isChecked itself.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.OnAvailableSlotsClickListener;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.Slot;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.databinding.ItemSpNamePicBinding;

import java.util.ArrayList;
import java.util.List;

public class AvailableSlotsRvAdapter extends RecyclerView.Adapter<AvailableSlotsRvAdapter.MyViewHolder> {

    /**
     * Each element is one card. Only its first Slot is read when binding, so every inner list must
     * be non-empty or get(0) fails.
     */
    List<List<Slot>> availableSlotsList = new ArrayList<>();
    LayoutInflater layoutInflater;
    OnAvailableSlotsClickListener onAvailableSlotsClickListener;
    Context context;

    public AvailableSlotsRvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the groups into the adapter's own list, so later changes to the caller's outer list
     * are not seen until this is called again. A null argument fails in addAll.
     */
    public void setAvailableSlotsList(List<List<Slot>> availableSlotsList) {
        this.availableSlotsList.clear();
        this.availableSlotsList.addAll(availableSlotsList);
        notifyDataSetChanged();
    }

    public void setOnAvailableSlotsClickListener(OnAvailableSlotsClickListener onAvailableSlotsClickListener) {
        this.onAvailableSlotsClickListener = onAvailableSlotsClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater comes from the parent's context rather than the stored context field.
        layoutInflater = LayoutInflater.from(parent.getContext());
        ItemSpNamePicBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_sp_name_pic, parent, false);
        return new MyViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        List<Slot> slots =  availableSlotsList.get(position);
        Globals.log(ServiceProvidersAvailableSlotsDateFragment.TAG,"new Gson().toJson(availableSlotsList.get(i)) : "+ new Gson().toJson(availableSlotsList.get(position)));
        Slot slotsFirstElement =  availableSlotsList.get(position).get(0);
        Globals.log(ServiceProvidersAvailableSlotsDateFragment.TAG,"slotsFirstElement : "+ slotsFirstElement);

        // startTime is split on 'T'. A value shaped like yyyy-MM-ddTHH:mm:ss gives the date part
        // before T, read as yyyy-MM-dd, and the time part after it. A startTime without T makes
        // index 1 fail.
        String date = Globals.formatDateStr(slotsFirstElement.startTime.split("T")[0],"yyyy-MM-dd","");
        String time = Globals.convetTo12formatWithSeconds(slotsFirstElement.startTime.split("T")[1]);

        myViewHolder.itemSpNamePicBinding.date.setText(date+"\n"+time);

        // This block only logs, and any failure is caught and printed so it cannot stop the colour
        // step below.
        try {

            Globals.log(this,"slotsFirstElement.startTime : "+slotsFirstElement.startTime);
            Globals.log(this," myViewHolder.itemSpNamePicBinding.date :: "+ myViewHolder.itemSpNamePicBinding.date.getText().toString());
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Both branches set the text and card colours, so a recycled card never keeps another
        // row's highlight.
        if(slotsFirstElement.isChecked){
            myViewHolder.itemSpNamePicBinding.date.setTextColor(Color.parseColor("#ffffff"));
            myViewHolder.itemSpNamePicBinding.card.setCardBackgroundColor(Color.parseColor("#000000"));
        }else{
            myViewHolder.itemSpNamePicBinding.date.setTextColor(Color.parseColor("#000000"));
            myViewHolder.itemSpNamePicBinding.card.setCardBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        return availableSlotsList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

         ItemSpNamePicBinding itemSpNamePicBinding;

        public MyViewHolder(@NonNull ItemSpNamePicBinding binding) {
            super(binding.getRoot());
            this.itemSpNamePicBinding = binding;
            itemSpNamePicBinding.card.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener must be set before any tap. getAdapterPosition may be
            // RecyclerView.NO_POSITION if the row is being removed.
            onAvailableSlotsClickListener.onAvailableSlotsClick(view,getAdapterPosition());

        }
    }
}

/*
 * Shows the user's shipping addresses, each with name, phone, a joined address line, a default
 * checkbox and a delete button, and passes user actions to an OnClickListener. A row tap, a delete
 * tap or checking the box each call the listener when one is set. Checking a box also rewrites
 * isDefault across the held list so that exactly one entry is "1". It then rebinds all rows so the
 * other boxes clear. The hide argument decides whether delete buttons appear.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AddressBean;

import java.util.List;

public class ShoppingAddressAdapter extends BaseAdapter<AddressBean, ShoppingAddressAdapter.ViewHolder> {

    /**
     * A value of 1 hides every row's delete button; any other value shows it.
     */
    int hideDelete;
    public ShoppingAddressAdapter(Context context, List<AddressBean> data,int hide) {
        super(context, data);
        this.hideDelete=hide;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvUserName.setText(data.get(position).name);
        holder.tvPhone.setText(data.get(position).phone);
        // Province, city and detail are joined with no separator between them.
        holder.tvAddress.setText(data.get(position).province+data.get(position).city+data.get(position).detail);
        // drop the listener of a recycled holder so setChecked does not trigger it
        holder.cb.setOnCheckedChangeListener(null);
        // isDefault is expected to be non-null, and only the string "1" checks the box.
        holder.cb.setChecked(data.get(position).isDefault.equals("1"));
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onItemClick(data.get(position));
            }
        });
        holder.tvDelete.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClickDelete(data.get(position).id);
            }
        });
        // Only checking acts: the listener gets the address id first, and then the list is updated
        // locally. Unchecking calls nothing and leaves isDefault as it was.
        holder.cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (onClickListener != null) {
                    onClickListener.onClickDefault(data.get(position).id);
                }
                updateDefault(position);
                // Rebinds every row so the boxes of addresses that lost default status clear. The
                // null-listener step at the start of each bind stops those setChecked calls from
                // firing this handler again.
                notifyDataSetChanged();
            }
        });
        if (hideDelete==1){
            holder.tvDelete.setVisibility(View.GONE);
        }else {
            holder.tvDelete.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clears isDefault on every entry before marking pos. For three addresses with index 0 as
     * default, checking index 2 leaves "0", "0", "1".
     */
    private void updateDefault(int pos){
        for (AddressBean datum : data) {
            datum.isDefault="0";
        }
        data.get(pos).isDefault="1";
    }

    /**
     * The listener is optional and every call site checks it for null. With none set, row and
     * delete taps do nothing, and checking a box still updates the list locally.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * onItemClick receives the whole bean, while the default and delete callbacks receive only the
     * address id.
     */
    public interface OnClickListener {
        void onItemClick(AddressBean addressBean);
        void onClickDefault(String addressId);
        void onClickDelete(String addressId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUserName;
        private TextView tvPhone;
        private TextView tvAddress;
        private CheckBox cb;
        private TextView tvDelete;
        public ViewHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.item_address_username);
            tvPhone = itemView.findViewById(R.id.item_address_phone);
            tvAddress = itemView.findViewById(R.id.item_address_address);
            cb = itemView.findViewById(R.id.item_address_cb);
            tvDelete = itemView.findViewById(R.id.item_address_delete);
        }
    }
}

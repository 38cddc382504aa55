/*
 * Binds Doctor rows from item_doctor, showing the photo through Glide along with name, position
 * and hospital, and gives each row two tap targets. A tap on the row passes code "21" and the
 * doctor's name to ActivityGoto.style; a tap on the appointment button passes code "22" and the
 * doctor_appointment string; both pass the doctor's did. addDatas appends doctors and clearAdapter
 * empties the list.
 */
package com.sollevik.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sollevik.R;
import com.sollevik.bean.ActivityGoto;
import com.sollevik.bean.Doctor;

import java.util.ArrayList;
import java.util.List;

/**
 * The experts, a row each; a row opens the doctor's page ("21"), its button the appointment ("22").
 */
public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.DoctorHolder> {
    private final Context context;
    private final List<Doctor> doctors = new ArrayList<>();

    public DoctorListAdapter(Context context) {
        this.context = context;
    }

    public void addDatas(List<Doctor> list) {
        doctors.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        doctors.clear();
        notifyDataSetChanged();
    }

    @Override
    public DoctorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor, parent, false));
    }

    @Override
    public void onBindViewHolder(DoctorHolder holder, int position) {
        // The doctor is final so both listeners below capture the doctor bound at this position.
        final Doctor doctor = doctors.get(position);
        Glide.with(context).load(doctor.getDimgurl()).into(holder.doctorIv);
        holder.nameTv.setText(doctor.getDname());
        holder.positionTv.setText(doctor.getDposition());
        holder.hospitalTv.setText(doctor.getDhospital());
        // Listeners are set again on every bind, replacing those for whichever doctor a recycled
        // row showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityGoto.style(context, "21", doctor.getDname(), doctor.getDid());
            }
        });
        // The button sits inside the row and its own listener takes its taps, so it passes "22"
        // instead of the row's "21".
        holder.appointmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityGoto.style(context, "22", context.getString(R.string.doctor_appointment), doctor.getDid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    /**
     * Looks up the five views once per inflated row, so binding needs no findViewById.
     */
    static class DoctorHolder extends RecyclerView.ViewHolder {
        ImageView doctorIv;
        TextView nameTv;
        TextView positionTv;
        TextView hospitalTv;
        View appointmentBtn;

        DoctorHolder(View itemView) {
            super(itemView);
            doctorIv = itemView.findViewById(R.id.doctor_item_iv);
            nameTv = itemView.findViewById(R.id.doctor_item_name_tv);
            positionTv = itemView.findViewById(R.id.doctor_item_position_tv);
            hospitalTv = itemView.findViewById(R.id.doctor_item_hospital_tv);
            appointmentBtn = itemView.findViewById(R.id.doctor_item_appointment_btn);
        }
    }
}

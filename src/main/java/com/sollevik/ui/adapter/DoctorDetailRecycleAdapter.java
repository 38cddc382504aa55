/*
 * Shows one doctor's detail page as a single RecyclerView list: a header row with the doctor's
 * profile, one row per article, and a footer row with scheduling dates and related videos.
 * addDatas stores the Doctor and appends its article, tag and scheduling-date lists.
 * getItemViewType maps each position to one of the three row kinds, and onCreateViewHolder and
 * onBindViewHolder then pick the matching holder and bind method. Taps on the header banner, the
 * footer button and article rows start WebViewActivity or DetailActivity. Like and unlike on the
 * header go to the listener set through setOnLikeListener. Each footer holder records its
 * horizontal scroll in an adapter field, so a later footer holder can restore it.
 */
package com.sollevik.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sollevik.R;
import com.sollevik.bean.Doctor;
import com.sollevik.interfacepackage.ItemClickListenerLikedD;
import com.sollevik.ui.activity.DetailActivity;
import com.sollevik.ui.activity.WebViewActivity;
import com.sollevik.ui.widget.CircleImageView;
import com.sollevik.ui.widget.GlideRoundTransform;
import com.sollevik.util.DividerItemDecoration;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;

public class DoctorDetailRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty Doctor so that counting and binding have an object before addDatas runs;
     * addDatas replaces it and clearAdapter resets it to a fresh one.
     */
    Doctor doctordetail = new Doctor();
    /**
     * Tag strings for the header's TagContainerLayout, appended from the Doctor's getDucomment
     * list.
     */
    ArrayList<String> documment = new ArrayList<>();
    /**
     * Article rows: the body row at adapter position p shows element p - 1, because position 0 is
     * the header.
     */
    ArrayList<Doctor> darticlelist = new ArrayList<>();
    public static final int TYPE_DOCTOR_TOP = 1;
    public static final int TYPE_DOCTOR_BODY = 2;
    public static final int TYPE_DOCTOR_BOTTOM= 3;
    /**
     * Horizontal offset of the footer's video strip. saveStateWhenDestory writes it, and the next
     * footer holder's first scroll replays it. It lives on the adapter so it outlives any single
     * holder.
     */
    private int HORIZONTAL_VIEW_X = 0;
    /**
     * Dates handed to the footer grid's MyGridViewAdapter on every footer bind.
     */
    ArrayList<String> mydschedulingdatelist = new ArrayList<>();
    /**
     * Optional; while it is null, like and unlike events on the header are dropped.
     */
    private ItemClickListenerLikedD mListenerLike;

    public DoctorDetailRecycleAdapter(Context context) {
        this.context = context;
    }

    // 添加文章数据,动态加载
    public void addDatas(Doctor doctordetail) {
        this.doctordetail = doctordetail;
        this.darticlelist.addAll(this.doctordetail.getInfolist());
        this.documment.addAll(this.doctordetail.getDucomment());
        // 添加排班日期数据
        this.mydschedulingdatelist.addAll(this.doctordetail.getDschedulingdatelist());
        notifyDataSetChanged();
    }

    /**
     * Empties all three lists and swaps in a fresh Doctor before redrawing, which is what a reload
     * needs before the next addDatas.
     */
    public void clearAdapter() {
        this.documment.clear();
        mydschedulingdatelist.clear();
        this.doctordetail = new Doctor();
        this.darticlelist.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewholder = null;
        View vprofessor = null;
        switch (viewType) {
            case TYPE_DOCTOR_BODY:
                vprofessor = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_detail_item, parent, false);
                viewholder= new HolderProfessorBody(vprofessor);
                break;
            case TYPE_DOCTOR_TOP:
                vprofessor = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_detail_top, parent, false);
                viewholder= new HolderProfessorTop(vprofessor);
                break;
            case TYPE_DOCTOR_BOTTOM:
                vprofessor = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_detail_bottom, parent, false);
                viewholder= new HolderProfessorBottom(vprofessor);
                break;
            // Only reached for a viewType other than the three constants, which getItemViewType
            // never returns; the holder is then null.
            default:
                Log.d("error", "viewholder is null");
        }
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 得到当前的ViewHolder，设置数据，我们的ViewHolder实际上被声明成RecyclerView.ViewHolder
        // 但是还是可以直接强制转换的
        if (holder instanceof HolderProfessorTop) {
            // 设置数据
            bindHolderProfessorTop((HolderProfessorTop) holder, position);
        } else if (holder instanceof HolderProfessorBody) {
            bindHolderProfessorBody((HolderProfessorBody) holder, position);
        } else if (holder instanceof HolderProfessorBottom) {
            bindHolderProfessorBottom((HolderProfessorBottom) holder, position);
        }
    }
    /*
     *返回item的个数：头部、文章列表和底部
     */
    @Override
    public int getItemCount() {
        // Header plus footer plus one row per article in the held Doctor's info list. For example,
        // 3 articles give 5 rows: 0 is the header, 1 to 3 are articles and 4 is the footer.
        return 2 + doctordetail.getInfolist().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, positions 1 through darticlelist.size() are articles, and
        // every later position is the footer. With no articles, position 1 is already the footer.
        if (position == 0) {
            return TYPE_DOCTOR_TOP;
        } else if (position > 0 && position <= darticlelist.size()) {
            return TYPE_DOCTOR_BODY;
        }
        return TYPE_DOCTOR_BOTTOM;
    }


    /**
     * Replaces any earlier listener; passing null stops like events from being forwarded.
     */
    public void setOnLikeListener(ItemClickListenerLikedD listenerLike) {
        mListenerLike = listenerLike;
    }

    private void bindHolderProfessorTop(DoctorDetailRecycleAdapter.HolderProfessorTop holder, int position) {
        // 头部处理
        if (this.doctordetail != null && this.doctordetail.getDwidth() != null) {
            // Loads the doctor's photo through GlideRoundTransform into the header's
            // CircleImageView.
            Glide.with(context).load( this.doctordetail.getDimgurl()).transform(new GlideRoundTransform(context)).into(holder.professorItemImg);
        } else {
            Glide.with(context).load( this.doctordetail.getDimgurl()).transform(new GlideRoundTransform(context)).into(holder.professorItemImg);
        }
        holder.professorItemName.setText(this.doctordetail.getDname());
        holder.professorItemPostion.setText(this.doctordetail.getDposition());
        holder.professorItemHot.setText(this.doctordetail.getDasknumber());
        holder.professorItemBookingNumber.setText(this.doctordetail.getDpeoplehot());
        holder.professorItemHospital.setText(this.doctordetail.getDhospital());
        holder.professorItemSection.setText(this.doctordetail.getDsection());
        holder.professorItemScore.setText(this.doctordetail.getDscore());
        // Shows the accumulated tag list, so tags from earlier addDatas calls stay unless
        // clearAdapter ran.
        holder.tagcontainerLayout.setTags(this.documment);
        // DiskCacheStrategy.ALL keeps every form Glide produces for the banner on disk. Tapping
        // the banner opens the doctor's business link in WebViewActivity.
        Glide.with(context).load(this.doctordetail.getDbigimg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.doctorBigIv);
        holder.doctorBigIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("alink", doctordetail.getDbusinesslink());
                context.startActivity(intent);
            }
        });
        // The Doctor is stored as the button's tag and read back in both callbacks. liked and
        // unliked make the identical call, so the listener can tell them apart only through the
        // LikeButton it receives.
        holder.collectPage.setTag(this.doctordetail);
        holder.collectPage.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (mListenerLike != null) {
                    mListenerLike.Onclick(likeButton, (Doctor) likeButton.getTag());
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (mListenerLike != null) {
                    mListenerLike.Onclick(likeButton, (Doctor) likeButton.getTag());
                }
            }
        });
    }

    private void bindHolderProfessorBody(DoctorDetailRecycleAdapter.HolderProfessorBody holder, int position) {
        // 文章处理
        holder.doctorTitleTv.setText(this.darticlelist.get(position - 1).getDtitle());
        // Appends a 9-character suffix and styles exactly that tail. With a 20-character
        // description, the string is 29 long and both spans cover indexes 20 to 29, shown blue
        // (#0099EE) and underlined.
        SpannableString ss = new SpannableString(this.darticlelist.get(position - 1).getDdesc() + ">>>点击查看详情");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")), ss.length() - 9, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), ss.length() - 9, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.doctorDescTv.setText(ss);
        // Width and height arrive as strings and are parsed into Glide's override size. A value
        // that is not an integer throws NumberFormatException while the row binds.
        Glide.with(context).load(this.darticlelist.get(position - 1).getDimgurl()).override(Integer.parseInt(this.darticlelist.get(position - 1).getDwidth()), Integer.parseInt(this.darticlelist.get(position - 1).getDheight())).into(holder.doctorIv);
        // The whole row opens DetailActivity for this article, using the position captured when
        // the row was bound.
        holder.doctorDetailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, DetailActivity.class);
                // Sends the row's own article. Prefixing "" turns each value into a String extra,
                // and a null becomes the text "null". The "alink" and "gstyle" extras are passed as returned.
                intent.putExtra("aid", "" + darticlelist.get(position - 1).getDid());
                intent.putExtra("atitle", "" + darticlelist.get(position - 1).getDtitle());
                intent.putExtra("adesc", "" + darticlelist.get(position - 1).getDdesc());
                intent.putExtra("aphoto", "" + darticlelist.get(position - 1).getDimgurl());
                intent.putExtra("alink", darticlelist.get(position - 1).getDlink());
                intent.putExtra("gstyle", darticlelist.get(position - 1).getGstyle());
                // The category title is sent with "详情" appended.
                intent.putExtra("categorygtitle", darticlelist.get(position - 1).getGtitle() + "详情");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Each footer bind creates new adapters. The grid gets the scheduling dates plus the business
     * link. When getRelevantvideo is null, setAdapter is skipped, so the strip keeps whatever
     * adapter the recycled holder already had, or none.
     */
    private void bindHolderProfessorBottom(DoctorDetailRecycleAdapter.HolderProfessorBottom holder, int position) {
        // 加载底部列表
        holder.freeonlineaskTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("alink", doctordetail.getDbusinesslink());
                context.startActivity(intent);
            }
        });
        holder.itemRecyclerviewGrid.setAdapter(new MyGridViewAdapter(context, this.mydschedulingdatelist, doctordetail.getDbusinesslink()));
        // The horizontal layout manager is set again on every bind, alongside the new video
        // adapter.
        holder.itemRcyclerviewHorizontal.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.itemRcyclerviewHorizontal.setBackgroundResource(R.color.white);
        if (doctordetail.getRelevantvideo() != null) {
            holder.itemRcyclerviewHorizontal.setAdapter(new DoctorVideoHorizontalAdapter(doctordetail.getRelevantvideo(), context));
        }
    }

    // 对应教授信息列表的顶部item,里面放着教授ICON和名称信息
    public class HolderProfessorTop extends RecyclerView.ViewHolder {
        TextView homeArticleMoreTv;
        LinearLayout homeTopArticleColumnLl;
        TextView professorItemDesc;
        TextView professorItemIsrecommend;
        CircleImageView professorItemImg;
        TextView professorItemName;
        TextView professorItemPostion;
        TextView professorItemHot;
        TextView professorItemBookingNumber;
        TextView professorItemHospital;
        TextView professorItemSection;
        TextView professorItemScore;
        TagContainerLayout tagcontainerLayout;
        ImageView doctorBigIv;
        LikeButton collectPage;
        public HolderProfessorTop(View itemView) {
            super(itemView);
            professorItemImg = itemView.findViewById(R.id.professor_item_img);
             professorItemName = itemView.findViewById(R.id.professor_item_name);
            professorItemPostion = itemView.findViewById(R.id.professor_item_postion);
            professorItemHot = itemView.findViewById(R.id.professor_item_hot);
            professorItemBookingNumber = itemView.findViewById(R.id.professor_item_booking_number);
            professorItemHospital = itemView.findViewById(R.id.professor_item_hospital);
            professorItemSection = itemView.findViewById(R.id.professor_item_section);
            professorItemScore = itemView.findViewById(R.id.professor_item_score);
            tagcontainerLayout = itemView.findViewById(R.id.tagcontainerLayout);
            doctorBigIv = itemView.findViewById(R.id.doctor_big_iv);
            collectPage = itemView.findViewById(R.id.collect_page);
        }
    }

    public class HolderProfessorBody extends RecyclerView.ViewHolder {
        TextView doctorTitleTv;
        TextView usernameTv;
        TextView doctorDescTv;
        TextView userdateTv;
        ImageView doctorIv;
        LinearLayout doctorDetailLl;
        public HolderProfessorBody(View itemView) {
            super(itemView);
             doctorTitleTv = itemView.findViewById(R.id.doctor_title_tv);
            doctorDescTv = itemView.findViewById(R.id.doctor_desc_tv);
            doctorIv = itemView.findViewById(R.id.doctor_iv);
            doctorDetailLl = itemView.findViewById(R.id.doctor_detail_ll);
        }
    }

    /**
     * Sets up the grid and the scroll tracking once per holder; bind later supplies only adapters.
     * The grid uses 8 columns and gets dividers in both directions.
     */
    public class HolderProfessorBottom extends RecyclerView.ViewHolder {
        TextView freeonlineaskTv;
        private RecyclerView itemRcyclerviewHorizontal;
        private RecyclerView itemRecyclerviewGrid;
        private final int ONE_LINE_SHOW_NUMBER = 8;
        GridLayoutManager layoutManager;
        public HolderProfessorBottom(View itemView) {
            super(itemView);
            freeonlineaskTv = itemView.findViewById(R.id.asking_btn);
            itemRcyclerviewHorizontal = itemView.findViewById(R.id.item_recyclerview_horizontal);
            itemRecyclerviewGrid = itemView.findViewById(R.id.item_recyclerview_grid);
            layoutManager = new GridLayoutManager(context, ONE_LINE_SHOW_NUMBER, LinearLayoutManager.VERTICAL, false);
            itemRecyclerviewGrid.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
            itemRecyclerviewGrid.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL));
            itemRecyclerviewGrid.setLayoutManager(layoutManager);
            itemRecyclerviewGrid.setBackgroundResource(R.color.white);
            // Restoring is lazy: the saved offset is applied on the first onScrolled this holder
            // receives, not at creation. Every dx after that, including any produced by the
            // restore itself, is added to scrollX, so scrollX tracks the strip's total offset.
            itemRcyclerviewHorizontal.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // 首次滚动时恢复上次保存的横向位置
                    if (!isLoadLastState) {
                        // The flag is set before scrollBy, so an onScrolled caused by that scroll
                        // does not restore a second time.
                        isLoadLastState = true;
                        itemRcyclerviewHorizontal.scrollBy(HORIZONTAL_VIEW_X, 0);
                    }
                    scrollX += dx;
                }
            });
        }

        private int scrollX;
        private boolean isLoadLastState = false;
        /**
         * Copies the tracked offset to the adapter-level HORIZONTAL_VIEW_X and resets this holder,
         * so its next first scroll restores the offset. For example, after scrolling 120 px right,
         * HORIZONTAL_VIEW_X becomes 120.
         */
        public void saveStateWhenDestory() {
            HORIZONTAL_VIEW_X = scrollX;
            isLoadLastState = false;
            scrollX = 0;
        }
    }
}

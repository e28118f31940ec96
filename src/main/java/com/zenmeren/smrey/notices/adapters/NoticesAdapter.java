/*
 * Supplies the rows of the notices list from the notices table. It keeps an in-memory copy of
 * NoticeTable.getCurrent().findAll(), which refreshData replaces as a whole. Callers must then
 * call notifyDataSetChanged, as NoticesActivity does. getView reuses recycled rows through a view
 * holder kept in each row's tag, and binds the image, title and date for the row's position.
 */
package com.zenmeren.smrey.notices.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.model.Notice;
import com.zenmeren.smrey.model.NoticeImage;
import com.zenmeren.smrey.model.NoticeTable;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyStaticResources;

import java.util.ArrayList;

public class NoticesAdapter extends BaseAdapter {

    private Context m_Context;
    /**
     * This empty list is replaced at once by the constructor's refreshData call.
     */
    private ArrayList<Notice> m_alNotices = new ArrayList<Notice>();

    public NoticesAdapter(Context context) {
        this.m_Context = context;
        refreshData();
    }

    public void refreshData() {
        m_alNotices = NoticeTable.getCurrent().findAll();
    }

    @Override
    public int getCount() {
        return m_alNotices.size();
    }

    @Override
    public Notice getItem(int i) {
        return m_alNotices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The notice's oid is used as the row id, so a given notice keeps the same id across
        // reloads.
        return m_alNotices.get(i).getOid();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        NoticesViewHolder holder = null;

        // Only rows inflated below carry a NoticesViewHolder tag, so a recycled view without one
        // is not reused and a new row is inflated instead.
        if (convertView != null && convertView.getTag() instanceof NoticesViewHolder) {
            holder = (NoticesViewHolder) convertView.getTag();
        } else {
            // Referenciamos convertView
            LayoutInflater vi = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.notices_list_item, null);
            //Creamos el viewHolder
            holder = new NoticesViewHolder();
            holder.noticeImage = (ImageView) convertView.findViewById(R.id.notices_list_item_event_image);
            holder.noticeTitle = (TextView) convertView.findViewById(R.id.notices_list_item_event_title);
            holder.noticeTitle.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
            holder.noticeDate = (TextView) convertView.findViewById(R.id.notices_list_item_event_dates);
            holder.noticeDate.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());

            convertView.setTag(holder);
        }
        // Si tiene datos los pintamos
        Notice notice = getItem(i);
        if (notice != null) {
            // Typefaces are set again on every bind. The date switches from the default typeface,
            // set when the row was created, to the light one.
            holder.noticeTitle.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
            holder.noticeDate.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());

            holder.noticeTitle.setText(StringUtils.getStringNullSafe(notice.getTitle()));

            // Imagen de la noticia
            if (notice != null && notice.getNoticeImagesCount() > 0) {
                String img = notice.getNoticeImages().get(0).getImage();
                SMReyApplication.getInstance().getImageLoader().displayImage(img, holder.noticeImage);
            } else {
                // The placeholder must be set explicitly, because a recycled row would otherwise
                // still show the previous notice's image.
                holder.noticeImage.setImageResource(R.drawable.default_image_icon);
            }

            // Pintamos la fecha
            if (notice != null && notice.getDate() != null){
                holder.noticeDate.setText(SMReyStaticResources.DATE_HOUR_NOTICES_FORMAT.format(notice.getDate()));
            } else {
                // The date is cleared for the same reason: a recycled row would keep the date of
                // the notice it showed before.
                holder.noticeDate.setText("");
            }
        }
        return convertView;
    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated row, not once per
     * bind.
     */
    private static class NoticesViewHolder {
        ImageView noticeImage;
        TextView noticeTitle;
        TextView noticeDate;
    }
}

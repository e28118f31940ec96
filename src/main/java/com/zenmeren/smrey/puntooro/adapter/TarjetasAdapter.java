/*
 * Backs the card list with a snapshot of the current user's cards. The snapshot is taken only in
 * populateAdapter, and callers must follow that call with notifyDataSetChanged. populateAdapter
 * also records the current card and user. getView uses the user's name for cards that have no
 * name, and marks as selected the row whose oid equals the current card's oid.
 */
package com.zenmeren.smrey.puntooro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.model.User;
import com.zenmeren.smrey.model.UserCard;
import com.zenmeren.smrey.utils.LoginUtils;
import com.zenmeren.smrey.utils.SMReyFontManager;

import java.util.ArrayList;

public class TarjetasAdapter extends BaseAdapter {

    private Context                 m_Context;
    /**
     * This holds a copy of the user's cards at the time of the last populateAdapter, not a live
     * view of them.
     */
    private ArrayList<UserCard>     m_lUserCards = new ArrayList<UserCard>();
    private int                     m_iSelPosicion;
    private UserCard                selectedCard;
    private User                    currentUser;

    public TarjetasAdapter(Context c) {
        m_Context = c;
    }

    /**
     * The list is cleared first, so with no current user the adapter ends up empty and getCount
     * returns 0.
     */
    public void populateAdapter() {
        m_lUserCards.clear();

        selectedCard = LoginUtils.getCurrentUserCard();

        currentUser = LoginUtils.getCurrentUser();
        if (currentUser != null) {
            m_lUserCards.addAll(currentUser.getUserCards());
        }
    }

    @Override
    public int getCount() {
        return m_lUserCards.size();
    }

    @Override
    public Object getItem(int position) {
        return m_lUserCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the card's hashCode rather than from its position in the list.
        return m_lUserCards.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserCardHolder holder;
        // A recycled row is reused only when its tag is a holder. Otherwise the row is inflated
        // and its views are cached in a new holder, so findViewById and setTypeface run once per
        // row view.
        if (convertView != null && convertView.getTag() instanceof UserCardHolder) {
            holder = (UserCardHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.tarjeta_item_list, null);

            holder = new UserCardHolder();
            holder.userName = (TextView) convertView.findViewById(R.id.tarjeta_item_user_name);
            holder.userName.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
            holder.cardNumber = (TextView) convertView.findViewById(R.id.tarjeta_card_number);
            holder.cardNumber.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
            holder.background = (ImageView) convertView.findViewById(R.id.tarjeta_item_background);

            convertView.setTag(holder);
        }

        UserCard uc = (UserCard) getItem(position);
        if (uc != null) {
            // A card with an empty name shows the user's name instead, taken from the user
            // recorded in populateAdapter.
            if (StringUtils.isEmpty(uc.getName())) {
                holder.userName.setText(currentUser.getName());
            } else {
                holder.userName.setText(uc.getName());
            }

            holder.cardNumber.setText(uc.getNumber());

            // A row counts as selected only when its oid equals the current card's oid. With no
            // current card, no row is selected, and recycled rows are still reset to unselected.
            boolean selected = false;
            if (selectedCard != null) {
                selected = uc.getOid().equals(selectedCard.getOid());
            }

            holder.userName.setSelected(selected);
            holder.cardNumber.setSelected(selected);
            holder.background.setSelected(selected);
        }

        return convertView;
    }

    /**
     * Caches a row's three views in the row's tag so recycling skips the lookups.
     */
    private static class UserCardHolder {
        TextView    userName;
        TextView    cardNumber;
        ImageView   background;
    }

}

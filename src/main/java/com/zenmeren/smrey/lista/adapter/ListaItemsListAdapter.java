/*
 * Builds the flat row list for one shopping list and draws each row as either a category header or
 * an item. The source is a template list or a user list, chosen by the constructor used.
 * populateAdapter fills m_lListaItems with headers, each followed by its items, keeping only
 * bought or only pending items. It also stores the mode, which getView then reads to pick the
 * swipe text, the icon and the strike-through. Rows with an attached product get a taller layout
 * and an image, and other rows a shorter one. The constructors leave the rows empty, so
 * populateAdapter must run before display, and it does not call notifyDataSetChanged itself.
 */
package com.zenmeren.smrey.lista.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.lista.adapter.containers.ListaItemContainer;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.ProductCategory;
import com.zenmeren.smrey.model.ProductImage;
import com.zenmeren.smrey.model.ProductListTemplate;
import com.zenmeren.smrey.model.ProductListTemplateItem;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.model.UserProductListItem;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyStaticResources;

import java.util.ArrayList;
import java.util.List;

public class ListaItemsListAdapter extends BaseAdapter {

    /**
     * Rows in display order, headers interleaved with their items; ListView positions index
     * straight into this list.
     */
    private ArrayList<ListaItemContainer> m_lListaItems = new ArrayList<ListaItemContainer>();
    /** Flag de modo compra */
    public static final int MODE_PENDIENTES = 0;
    /**
     * Values for m_iListMode. populateAdapter treats only MODE_COMPRADOS as bought, so any other
     * value filters pending items, while getView binds names only for these two values.
     */
    public static final int MODE_COMPRADOS = 1;
    /**
     * Mode from the last populateAdapter call; it stays 0, which is MODE_PENDIENTES, until that
     * call.
     */
    private int m_iListMode;
    private Context m_Context;
    private ProductListTemplate m_listTemplate;
    private UserProductList m_listUser;
    /**
     * True when built from a UserProductList; populateAdapter reads only the source this selects,
     * and the other source field stays null.
     */
    private boolean m_bUserListMode;

    /**
     * Row heights in pixels, converted once from 80dp for product rows and 50dp for custom rows.
     */
    private int m_iProductHeight;
    private int m_iCustomHeight;

    public ListaItemsListAdapter(Context c, ProductListTemplate lista) {
        m_Context = c;
        m_listTemplate = lista;
        m_bUserListMode = false;
        m_iProductHeight = DimensionUtils.getPixelsFromDPI(80);
        m_iCustomHeight = DimensionUtils.getPixelsFromDPI(50);
    }

    public ListaItemsListAdapter(Context c, UserProductList lista) {
        m_Context = c;
        m_listUser = lista;
        m_bUserListMode = true;
        m_iProductHeight = DimensionUtils.getPixelsFromDPI(80);
        m_iCustomHeight = DimensionUtils.getPixelsFromDPI(50);
    }

    /**
     * Pupula el adapter en funcion de si se rellena la version "comprados" o no
     */
    public void populateAdapter(int mode) {
        boolean bought = (mode == MODE_COMPRADOS);
        // Clearing first makes a repeat call replace the rows rather than append to them.
        m_lListaItems.clear();
        m_iListMode = mode;

        if (m_bUserListMode) {
            if (m_listUser != null) {
                ArrayList<UserProductListItem> myProducts = m_listUser.getAllMyProductsItems(bought);
                // The own-products header is added only when there is at least one own product, so
                // no empty section appears.
                if (!myProducts.isEmpty()) {
                    // Cabecera de categoria de productos propios
                    ListaItemContainer hMisProd = new ListaItemContainer();
                    hMisProd.setHeader(I18nUtils.getTranslatedResource(R.string.TR_MIS_PRODUCTOS));
                    m_lListaItems.add(hMisProd);
                    // Productos propios
                    for (UserProductListItem product : myProducts) {
                        ListaItemContainer item = new ListaItemContainer();
                        item.setUserListItem(product);
                        m_lListaItems.add(item);
                    }
                }

                ArrayList<ProductCategory> categories = m_listUser.getAllProductCategories(bought);
                // currentHeader starts null, so the first category always gets a header row, and
                // consecutive equal categories share one header.
                ProductCategory currentHeader = null;
                for (ProductCategory currentCategory : categories) {
                    if (!currentCategory.equals(currentHeader)) {
                        ListaItemContainer hMisProd = new ListaItemContainer();
                        hMisProd.setHeader(StringUtils.getStringNullSafe(currentCategory.getName()));
                        m_lListaItems.add(hMisProd);
                        currentHeader = currentCategory;
                    }
                    // Items come with the same bought filter and are appended right after their
                    // category's header.
                    List<UserProductListItem> products = m_listUser.getAllProductItemsFromCategory(currentCategory, bought);
                    for (UserProductListItem product : products) {
                        ListaItemContainer item = new ListaItemContainer();
                        item.setUserListItem(product);
                        m_lListaItems.add(item);
                    }
                }
            }
        } else {
            if (m_listTemplate != null) {
                // Same header-then-items walk as the user branch, but with no own-products section
                // first.
                ArrayList<ProductCategory> categories = m_listTemplate.getAllProductCategories(bought);
                ProductCategory currentHeader = null;
                for (ProductCategory category : categories) {
                    if (!category.equals(currentHeader)) {
                        ListaItemContainer hMisProd = new ListaItemContainer();
                        hMisProd.setHeader(StringUtils.getStringNullSafe(category.getName()));
                        m_lListaItems.add(hMisProd);
                        currentHeader = category;
                    }
                    for (ProductListTemplateItem product : m_listTemplate.getAllProductItemsFromCategory(category, bought)) {
                        ListaItemContainer item = new ListaItemContainer();
                        item.setTemplateListItem(product);
                        m_lListaItems.add(item);
                    }
                }
            }
        }
    }

    /**
     * Matches by the container's equals and refreshes the view at once, unlike populateAdapter.
     */
    public void remove(ListaItemContainer item) {
        m_lListaItems.remove(item);
        notifyDataSetChanged();
    }

    public void insert(int position, ListaItemContainer item) {
        // position may equal getCount() to append; a larger or negative position throws
        // IndexOutOfBoundsException.
        m_lListaItems.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return m_lListaItems.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null instead of throwing, and getView relies on
        // that null check.
        return (position < getCount()) ? m_lListaItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are container hash codes, so two distinct rows can share an id.
        return m_lListaItems.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListaItemHolder holder;
        // A recycled view is reused only when its tag is this adapter's holder; otherwise a new
        // row is inflated and its views cached.
        if (convertView != null && convertView.getTag() instanceof ListaItemHolder) {
            holder = (ListaItemHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.lista_detalle_item, null);
            holder = new ListaItemHolder();
            holder.name = (TextView) convertView.findViewById(R.id.lista_item_front_name);
            holder.name.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
            holder.header = (TextView) convertView.findViewById(R.id.lista_item_header);
            holder.header.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
            holder.disclosure = (ImageView) convertView.findViewById(R.id.lista_item_front_disclosure);
            holder.imagen = (ImageView) convertView.findViewById(R.id.lista_item_front_image);
            holder.mainContainer = (ViewGroup) convertView.findViewById(R.id.lista_item_front);
            holder.backContainer = (ViewGroup) convertView.findViewById(R.id.lista_item_back);
            holder.backText = (TextView) convertView.findViewById(R.id.lista_item_back_text);
            holder.backText.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
            convertView.setTag(holder);
            holder.backImage = (ImageView) convertView.findViewById(R.id.lista_item_back_icon);
        }

        ListaItemContainer container = (ListaItemContainer) getItem(position);
        // When container is null, the convert view is returned without rebinding.
        if (container != null) {
            // Header rows hide both the front and the back containers so that only the header text
            // shows.
            if (container.isHeader()) {
                holder.header.setVisibility(View.VISIBLE);
                holder.header.setText(container.getHeader());
                holder.mainContainer.setVisibility(View.GONE);
                holder.backContainer.setVisibility(View.GONE);
            } else {
                String name = container.getItemName();
                // In bought mode the swipe offers a move back to pending, and the whole name is
                // struck through, e.g. for "Leche" the span runs from 0 to 5.
                if (m_iListMode == MODE_COMPRADOS) {
                    holder.backText.setText(I18nUtils.getTranslatedResource(R.string.TR_PENDIENTE));
                    holder.backImage.setImageResource(R.drawable.ic_cruz);
                    SpannableString s = new SpannableString(name);
                    s.setSpan(SMReyStaticResources.SPAN_TEXTO_TACHADO, 0, name.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.name.setText(s);
                } else if (m_iListMode == MODE_PENDIENTES) {
                    // In pending mode the swipe offers marking the item as bought, and the name is
                    // shown plain.
                    holder.backText.setText(I18nUtils.getTranslatedResource(R.string.TR_COMPRADO));
                    holder.backImage.setImageResource(R.drawable.ic_comprar);
                    holder.name.setText(name);
                }
                // Each visibility is set explicitly because a recycled view may last have shown a
                // header row.
                holder.header.setVisibility(View.GONE);
                holder.mainContainer.setVisibility(View.VISIBLE);
                holder.backContainer.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the disclosure's space in the layout for rows
                // without a product.
                holder.disclosure.setVisibility(container.hasProductAttached() ? View.VISIBLE : View.INVISIBLE);

                if (container.hasProductAttached()) {
                    // One params object is shared by the front and back containers so both stay
                    // the same 80dp height.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            m_iProductHeight
                    );
                    holder.mainContainer.setLayoutParams(params);
                    holder.backContainer.setLayoutParams(params);

                    Product producto = container.getProduct();
                    // The image falls back in turn from the product icon to its default image,
                    // then to the bundled placeholder.
                    if (producto.getIcon() != null) {
                        SMReyApplication.getCurrent().getImageLoader().displayImage(
                                producto.getIcon(),
                                holder.imagen);
                    } else {
                        ProductImage defaultImage = producto.getDefaultImage();
                        if (defaultImage != null) {
                            SMReyApplication.getCurrent().getImageLoader().displayImage(
                                    defaultImage.getImage(),
                                    holder.imagen);
                        } else {
                            holder.imagen.setImageResource(R.drawable.default_image_icon);
                        }
                    }
                    holder.imagen.setVisibility(View.VISIBLE);
                } else {
                    // Custom items without a product hide the image and shrink both containers to
                    // 50dp.
                    holder.imagen.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            m_iCustomHeight
                    );
                    holder.mainContainer.setLayoutParams(params);
                    holder.backContainer.setLayoutParams(params);
                }
            }
        }

        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row's tag so findViewById runs only at
     * inflation.
     */
    private static class ListaItemHolder {
        TextView name;
        ImageView disclosure;
        TextView header;
        ImageView imagen;
        ImageView backImage;
        TextView backText;
        ViewGroup mainContainer;
        ViewGroup backContainer;
    }
}

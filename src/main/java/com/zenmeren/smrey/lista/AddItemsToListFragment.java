/*
 * Lets the user add one recipe's items, one product, or one promotion's products to any number of
 * their existing shopping lists, or start a new list with it. A factory stores a single primary
 * key in the arguments. onCreate reloads the matching entity from its table, so normally exactly
 * one of the three entity fields ends up non-null. onCreateView builds the title and button
 * handlers from whichever field is set. onResume fills the list view's adapter, and the accept
 * button later reads the chosen lists from that adapter.
 */
package com.zenmeren.smrey.lista;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.lista.adapter.UserListAdapter;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.ProductTable;
import com.zenmeren.smrey.model.Promotion;
import com.zenmeren.smrey.model.PromotionTable;
import com.zenmeren.smrey.model.Recipe;
import com.zenmeren.smrey.model.RecipeTable;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.utils.SMReyFontManager;

public class AddItemsToListFragment extends DialogFragment {

    //--FRAGMENT KEYS
    private static final String KEY_FRAGMENT_RECIPE_ID = "FRAG_RECIPE_ID";
    private static final String KEY_FRAGMENT_PROMO_ID = "FRAG_PROMO_ID";
    private static final String KEY_FRAGMENT_PRODUCT_ID = "FRAG_PRODUCT_ID";

    /**
     * Found in onCreateView and given its adapter in onResume. The accept and item-click handlers
     * read the adapter back from here, so it is null until onResume has run.
     */
    private ListView m_lvListas;
    /**
     * After onCreate at most one of these three is non-null, chosen by which argument key was
     * present.
     */
    private Recipe m_receta;
    private Product m_product;
    private Promotion m_promo;

    /**
     * Only the recipe's oid goes into the arguments; onCreate reloads the object from RecipeTable.
     */
    public static AddItemsToListFragment newInstance(Recipe receta) {
        AddItemsToListFragment myFragment = new AddItemsToListFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_FRAGMENT_RECIPE_ID, receta.getOid());
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Same pattern as the recipe factory, keyed by the product's oid and reloaded from
     * ProductTable.
     */
    public static AddItemsToListFragment newInstance(Product product) {
        AddItemsToListFragment myFragment = new AddItemsToListFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_FRAGMENT_PRODUCT_ID, product.getOid());
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Same pattern again, keyed by the promotion's oid and reloaded from PromotionTable.
     */
    public static AddItemsToListFragment newInstance(Promotion promo) {
        AddItemsToListFragment myFragment = new AddItemsToListFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_FRAGMENT_PROMO_ID, promo.getOid());
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // With no arguments there is nothing to add, so the dialog closes before any lookup.
        if (args == null) {
            dismiss();
            return;
        }

        if (args.containsKey(KEY_FRAGMENT_RECIPE_ID)) {
            long recipeId = args.getLong(KEY_FRAGMENT_RECIPE_ID);
            m_receta = (Recipe) RecipeTable.getCurrent().findOneByPk(recipeId);
            // An unknown id dismisses the dialog, but this branch still goes on to track the
            // screen, and the field stays null.
            if (m_receta == null) {
                dismiss();
            }

            TrackerManager.getInstance().trackScreen("ADD_RECIPE_ITEMS_TO_LIST");
        } else if (args.containsKey(KEY_FRAGMENT_PRODUCT_ID)) {
            long productId = args.getLong(KEY_FRAGMENT_PRODUCT_ID);
            m_product = (Product) ProductTable.getCurrent().findOneByPk(productId);
            if (m_product == null) {
                dismiss();
            }

            TrackerManager.getInstance().trackScreen("ADD_PRODUCT_TO_LIST");
        } else if (args.containsKey(KEY_FRAGMENT_PROMO_ID)) {
            long promoId = args.getLong(KEY_FRAGMENT_PROMO_ID);
            m_promo = (Promotion) PromotionTable.getCurrent().findOneByPk(promoId);
            if (m_promo == null) {
                dismiss();
            }

            // Promotions are tracked under the same screen name as single products.
            TrackerManager.getInstance().trackScreen("ADD_PRODUCT_TO_LIST");
        } else {
            // None of the three keys is present, so there is nothing to add.
            dismiss();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.add_recipe_to_list_layout, container, false);

        TextView title = (TextView) view.findViewById(R.id.add_recipe_to_list_title);
        title.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
        // Only the product title is formatted with the entity's name, using the null-safe string
        // helper. Recipe and promotion titles use fixed translated text.
        if (m_product != null) {
            title.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_ADD_PRODUCT_TO_LIST_TITLE), StringUtils.getStringNullSafe(m_product.getName())));
        }else if (m_receta != null) {
            title.setText(I18nUtils.getTranslatedResource(R.string.TR_ADD_RECIPE_TO_LIST_TITLE));
        } else if (m_promo != null) {
            title.setText(I18nUtils.getTranslatedResource(R.string.TR_ADD_PRODUCTS_TO_LIST_TITLE));
        }

        TextView descripcion = (TextView) view.findViewById(R.id.add_recipe_to_list_descripcion);
        descripcion.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
        descripcion.setText(I18nUtils.getTranslatedResource(R.string.TR_ADD_ITEM_TO_LIST_DESC));

        Button btCrear = (Button) view.findViewById(R.id.add_recipe_to_list_crear_lista);
        btCrear.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        btCrear.setText(I18nUtils.getTranslatedResource(R.string.TR_CREAR_LISTA));
        // Creating a new list passes the pending entity to AddEditUserListFragment and then closes
        // this dialog, leaving only the new-list dialog on screen. If all three fields are null,
        // the click does nothing.
        btCrear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (m_receta != null) {
                    AddEditUserListFragment fragment = AddEditUserListFragment.newAddInstance(m_receta);
                    fragment.show(getFragmentManager(), "ADD_LIST_FROM_RECIPE");
                    AddItemsToListFragment.this.dismiss();
                } else if (m_product != null) {
                    AddEditUserListFragment fragment = AddEditUserListFragment.newAddInstance(m_product);
                    fragment.show(getFragmentManager(), "ADD_LIST_FROM_PRODUCT");
                    AddItemsToListFragment.this.dismiss();
                } else if (m_promo != null) {
                    AddEditUserListFragment fragment = AddEditUserListFragment.newAddInstance(m_promo);
                    fragment.show(getFragmentManager(), "ADD_LIST_FROM_PROMOTION");
                    AddItemsToListFragment.this.dismiss();
                }

            }
        });

        Button btAceptar = (Button) view.findViewById(R.id.add_recipe_to_list_aceptar);
        btAceptar.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        btAceptar.setText(I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is null if onResume has not run yet. In that case the click does
                // nothing and the dialog stays open.
                UserListAdapter adapter = (UserListAdapter) m_lvListas.getAdapter();
                if (adapter != null) {
                    // Each selected list receives the entity on its own, so choosing two lists
                    // adds it twice and shows two toasts. Null entries are skipped.
                    for (UserProductList list : adapter.getSelectedLists()) {
                        if (list != null) {
                            if (m_receta != null) {

                                LogUtils.d("Recipe added to " + list.getName() + " list");

                                TrackerManager.getInstance().trackEvent("RECIPE", "ADDED_TO_LIST", StringUtils.getStringNullSafe(m_receta.getName()));

                                list.addRecipeItemsToList(m_receta);

                                Toast.makeText(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_RECETA_ANYADIDA_A_SU_LISTA_CORRECTAMENTE), Toast.LENGTH_SHORT).show();
                            } else if (m_product != null) {
                                LogUtils.d("Product added to " + list.getName() + " list");

                                // A single product is always added with a quantity of 1.0.
                                list.addProductToList(m_product, 1.0f);

                                Toast.makeText(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_PRODUCTO_ANYADIDO_A_SU_LISTA_CORRECTAMENTE), Toast.LENGTH_SHORT).show();
                            } else if (m_promo != null) {

                                TrackerManager.getInstance().trackEvent("PROMOTION", "ADDED_TO_LIST", StringUtils.getStringNullSafe(m_promo.getTitle()));
                                LogUtils.d("Promotion added to " + list.getName() + " list");
                                list.addPromotionProductsToList(m_promo);

                                Toast.makeText(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_PRODUCTO_ANYADIDO_A_SU_LISTA_CORRECTAMENTE), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Closes the dialog after the loop however many lists were selected, including
                    // none.
                    AddItemsToListFragment.this.dismiss();

                }
            }
        });

        m_lvListas = (ListView) view.findViewById(R.id.add_recipe_to_list_listas);
        m_lvListas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection state is kept in the adapter; refreshing after the change redraws the
                // rows with the new selection.
                UserListAdapter adapter = (UserListAdapter) m_lvListas.getAdapter();
                if (adapter != null) {
                    adapter.manageSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Removes the dialog's title area. requestFeature has to run before the window's content
        // is set, which is why it is called here while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is created once and reused on later resumes. It is repopulated each time so
        // that changes to the user's lists made while paused are shown.
        UserListAdapter adapter = (UserListAdapter) m_lvListas.getAdapter();
        if (adapter == null) {
            adapter = new UserListAdapter(getActivity());
            m_lvListas.setAdapter(adapter);
        }
        adapter.populateAdapter();
        adapter.notifyDataSetChanged();

    }


}

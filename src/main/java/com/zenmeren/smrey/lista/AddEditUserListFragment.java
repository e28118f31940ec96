/*
 * A dialog asks for a list name and, depending on a mode stored in its arguments, does one of
 * three things: it creates a new user product list (optionally seeded from a recipe, product or
 * promotion), renames an existing list, or creates a list copied from a template. Factory methods
 * put the mode and at most one entity id into the arguments. onCreate loads that entity by primary
 * key, onCreateView sets the texts and name field for the mode, and onClick saves. After a
 * successful save it refreshes the host if it is a ListaActivity and dismisses; if the save fails,
 * the dialog stays open.
 */
package com.zenmeren.smrey.lista;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.ProductListTemplate;
import com.zenmeren.smrey.model.ProductListTemplateItem;
import com.zenmeren.smrey.model.ProductListTemplateTable;
import com.zenmeren.smrey.model.ProductTable;
import com.zenmeren.smrey.model.Promotion;
import com.zenmeren.smrey.model.PromotionTable;
import com.zenmeren.smrey.model.Recipe;
import com.zenmeren.smrey.model.RecipeTable;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.model.UserProductListItem;
import com.zenmeren.smrey.model.UserProductListTable;
import com.zenmeren.smrey.utils.LoginUtils;
import com.zenmeren.smrey.utils.SMReyFontManager;

public class AddEditUserListFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * Argument keys: each factory stores the mode plus at most one id under these.
	 */
	private static final String KEY_FRAGMENT_MODE = "FRAG_MODE";
	private static final String KEY_USER_LIST_ID = "FRAG_USER_ID";
	private static final String KEY_RECETA_ID = "FRAG_RECETA_ID";
	private static final String KEY_PRODUCT_ID = "FRAG_PRODUCT_ID";
	private static final String KEY_PROMO_ID = "FRAG_PROMO_ID";
	private static final String KEY_TEMPLATE_LIST_ID = "FRAG_TEMPLATE_ID";

	/**
	 * Mode values stored under KEY_FRAGMENT_MODE and checked in onCreate, onCreateView and
	 * onClick.
	 */
	private static final int ADD_MODE = 0;
	private static final int EDIT_MODE = 1;
	private static final int DUPLICATE_TEMPLATE_MODE = 2;

	private int m_intMode;
	/**
	 * Loaded by id in edit mode; in duplicate-template mode it is replaced by the newly created
	 * list in onClick.
	 */
	private UserProductList m_userList;
	private ProductListTemplate m_templList;
	private EditText m_edListName;
	private Recipe m_receta;
	private Product m_product;
	private Promotion m_promo;

	/**
	 * Add mode with no source id, so none of m_receta, m_product or m_promo is loaded and the new
	 * list starts empty.
	 */
	public static AddEditUserListFragment newAddInstance() {
		AddEditUserListFragment myFragment = new AddEditUserListFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_FRAGMENT_MODE, ADD_MODE);

		myFragment.setArguments(args);
		return myFragment;
	}

	/**
	 * A null recipe only omits the id, which then behaves like the no-argument factory; the
	 * promotion and product overloads below follow the same pattern.
	 */
	public static AddEditUserListFragment newAddInstance(final Recipe receta) {
		AddEditUserListFragment myFragment = new AddEditUserListFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_FRAGMENT_MODE, ADD_MODE);

		if (receta != null) {
			args.putLong(KEY_RECETA_ID, receta.getOid());
		}

		myFragment.setArguments(args);
		return myFragment;
	}

	public static AddEditUserListFragment newAddInstance(final Promotion promo) {
		AddEditUserListFragment myFragment = new AddEditUserListFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_FRAGMENT_MODE, ADD_MODE);

		if (promo != null) {
			args.putLong(KEY_PROMO_ID, promo.getOid());
		}

		myFragment.setArguments(args);
		return myFragment;
	}

	public static AddEditUserListFragment newAddInstance(final Product product) {
		AddEditUserListFragment myFragment = new AddEditUserListFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_FRAGMENT_MODE, ADD_MODE);

		if (product != null) {
			args.putLong(KEY_PRODUCT_ID, product.getOid());
		}

		myFragment.setArguments(args);
		return myFragment;
	}

	/**
	 * Unlike the add overloads there is no null check, so list must be non-null here.
	 */
	public static AddEditUserListFragment newEditInstance(final UserProductList list) {
		AddEditUserListFragment myFragment = new AddEditUserListFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_FRAGMENT_MODE, EDIT_MODE);
		args.putLong(KEY_USER_LIST_ID, list.getOid());

		myFragment.setArguments(args);
		return myFragment;
	}

	public static AddEditUserListFragment newDuplicateTemplateInstance(final ProductListTemplate list) {
		AddEditUserListFragment myFragment = new AddEditUserListFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_FRAGMENT_MODE, DUPLICATE_TEMPLATE_MODE);
		args.putLong(KEY_TEMPLATE_LIST_ID, list.getOid());

		myFragment.setArguments(args);
		return myFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Bundle.getInt returns 0 when the key is absent, which matches ADD_MODE.
		m_intMode = getArguments().getInt(KEY_FRAGMENT_MODE);
		final Bundle args = getArguments();

		if (m_intMode == EDIT_MODE) {
			// cogemos el id de la lista.
			long listaId = args.getLong(KEY_USER_LIST_ID);

			// obtenemos la lista de nuestro id.
			m_userList = (UserProductList) UserProductListTable.getCurrent().findOneByPk(listaId);

			// If the list id no longer matches a row, the dialog is dismissed rather than editing
			// a missing list.
			if (m_userList == null) {
				dismiss();
			}
		} else if (m_intMode == DUPLICATE_TEMPLATE_MODE) {
			// cogemos el id de la plantilla de la lista.
			long listaId = args.getLong(KEY_TEMPLATE_LIST_ID);

			// obtenemos la plantilla de nuestro id.
			m_templList = (ProductListTemplate) ProductListTemplateTable.getCurrent().findOneByPk(listaId);

			if (m_templList == null) {
				dismiss();
			}
		} else if (m_intMode == ADD_MODE) {
			// Only the first key found among recipe, product and promotion is used; each factory
			// sets at most one of them.
			if (args.containsKey(KEY_RECETA_ID)) {
				// cogemos el id de la receta
				long recetaId = args.getLong(KEY_RECETA_ID);

				// obtenemos la receta
				m_receta = (Recipe) RecipeTable.getCurrent().findOneByPk(recetaId);

				if (m_receta == null) {
					dismiss();
				}
			} else if (args.containsKey(KEY_PRODUCT_ID)) {
				// cogemos el id del producto
				long productId = args.getLong(KEY_PRODUCT_ID);

				// obtenemos el producto
				m_product = (Product) ProductTable.getCurrent().findOneByPk(productId);

				if (m_product == null) {
					dismiss();
				}
			} else if (args.containsKey(KEY_PROMO_ID)) {
				// cogemos el id de la promoción
				long promoId = args.getLong(KEY_PROMO_ID);

				// obtenemos la promoción
				m_promo = (Promotion) PromotionTable.getCurrent().findOneByPk(promoId);

				if (m_promo == null) {
					dismiss();
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.add_edit_list_layout, container, false);

		TextView txtTitle = (TextView) view.findViewById(R.id.add_edit_list_title);
		txtTitle.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
		TextView txtDesc = (TextView) view.findViewById(R.id.add_edit_list_descripcion);
		txtDesc.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());

		m_edListName = (EditText) view.findViewById(R.id.add_edit_list_edittext);
		m_edListName.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

		Button btConfirm = (Button) view.findViewById(R.id.add_edit_list_button);
		btConfirm.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		btConfirm.setOnClickListener(this);

		if (m_intMode == ADD_MODE) {
			txtTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_LISTA_ADD_TITLE));
			txtDesc.setText(I18nUtils.getTranslatedResource(R.string.TR_LISTA_ADD_DESC));
			btConfirm.setText(I18nUtils.getTranslatedResource(R.string.TR_CREAR_LISTA));

			// Only a recipe pre-fills the name field, with its name; product and promotion sources
			// leave it blank.
			if (m_receta != null) {
				m_edListName.setText(
						StringUtils.getStringNullSafe(m_receta.getName()));
			}
		} else if (m_intMode == EDIT_MODE) {
			txtTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_LISTA_EDIT_TITLE));
			txtDesc.setText(I18nUtils.getTranslatedResource(R.string.TR_LISTA_EDIT_DESC));
			btConfirm.setText(I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
			if (m_userList != null) {
				m_edListName.setText(m_userList.getName());
			}
		} else if (m_intMode == DUPLICATE_TEMPLATE_MODE) {
			txtTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_LISTA_DUPLICATE_TEMPLATE_TITLE));
			txtDesc.setText(I18nUtils.getTranslatedResource(R.string.TR_LISTA_ADD_DESC));
			btConfirm.setText(I18nUtils.getTranslatedResource(R.string.TR_CREAR_LISTA));
			m_edListName.setText(m_templList.getName());
		}

		// Removes the dialog window's own title bar, since the layout supplies its own title text
		// view.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		return view;
	}

	@Override
	public void onClick(View v) {

		// When StringUtils.isEmpty reports the typed name as empty, nothing is saved; the else
		// branch shows a toast and the dialog stays open.
		if (!StringUtils.isEmpty(m_edListName.getText().toString())) {
			if (m_intMode == ADD_MODE) {
				// guardamos la lista
				UserProductList lista = new UserProductList();
				lista.setName(m_edListName.getText().toString());
				lista.setUser(LoginUtils.getCurrentUser());

				// The list is saved before any items are added, so the items can refer to a stored
				// list. If the save fails, no toast appears and the dialog stays open.
				if (lista.save().isSuccess()) {
					Toast.makeText(
							getActivity(),
							I18nUtils.getTranslatedResource(R.string.TR_LISTA_CREADA_CORRECTAMENTE),
							Toast.LENGTH_SHORT).show();

					// tracking
					TrackerManager.getInstance().trackEvent(
							"USER_PRODUCT_LIST",
							"CREATE",
							StringUtils.getStringNullSafe(lista.getName()));

					// The host refresh runs before the recipe, product or promotion items are
					// added to the list.
					if (getActivity() instanceof ListaActivity) {
						((ListaActivity) getActivity()).refreshList();
					}

					if (m_receta != null) {
						// añadimos los items a la lista.
						lista.addRecipeItemsToList(m_receta);
						TrackerManager.getInstance().trackEvent(
								"RECIPE",
								"ADDED_TO_LIST",
								StringUtils.getStringNullSafe(m_receta.getName()));
						
						Toast.makeText(
								getActivity(),
								I18nUtils.getTranslatedResource(R.string.TR_RECETA_ANYADIDA_A_SU_LISTA_CORRECTAMENTE),
								Toast.LENGTH_SHORT).show();
					} else if (m_product != null) {
						// añadimos el producto a la lista.
						lista.addProductToList(m_product, 1.0F);
						// The product was added with quantity 1.0; unlike the recipe and promotion
						// branches, this branch sends no tracking event.
						Toast.makeText(
								getActivity(),
								I18nUtils.getTranslatedResource(R.string.TR_PRODUCTO_ANYADIDO_A_SU_LISTA_CORRECTAMENTE),
								Toast.LENGTH_SHORT).show();
					} else if (m_promo != null) {
						lista.addPromotionProductsToList(m_promo);
						TrackerManager.getInstance().trackEvent(
								"PROMOTION",
								"ADDED_TO_LIST",
								StringUtils.getStringNullSafe(m_promo.getTitle()));
						Toast.makeText(
								getActivity(),
								I18nUtils.getTranslatedResource(R.string.TR_PRODUCTO_ANYADIDO_A_SU_LISTA_CORRECTAMENTE),
								Toast.LENGTH_SHORT).show();
					}

					// Reached only after a successful list save, whichever source branch ran.
					dismiss();
				}

			} else if (m_intMode == EDIT_MODE) {
				// editamos la lista
				m_userList.setName(m_edListName.getText().toString());
				// Edit mode changes only the name; the list's items are untouched.
				if (m_userList.save().isSuccess()) {
					if (getActivity() instanceof ListaActivity) {
						((ListaActivity) getActivity()).refreshList();
					}

					dismiss();
				}
			} else if (m_intMode == DUPLICATE_TEMPLATE_MODE) {
				// guardamos la lista
				m_userList = new UserProductList();
				// The new list belongs to the current user, as in add mode, but its items come
				// from the template instead of a single source.
				m_userList.setName(m_edListName.getText().toString());
				m_userList.setUser(LoginUtils.getCurrentUser());

				if (m_userList.save().isSuccess()) {
					// tracking
					TrackerManager.getInstance().trackEvent(
							"USER_PRODUCT_LIST",
							"CREATE_FROM_TEMPLATE",
							StringUtils.getStringNullSafe(m_templList.getName()));

					// Counts the items whose save succeeded; a failed item is skipped and the list
					// is kept. For example, a template of 5 items with 1 failed save logs
					// "Guardados 4 productos".
					int guardados = 0;
					// se cogen los items de la plantilla y se añaden a la lista del usuario
					for (ProductListTemplateItem p : m_templList.getProductListTemplateItems()) {
						// se añaden al usuario
						UserProductListItem item = new UserProductListItem();
						// Each copy takes its product and quantity from the template item and is
						// linked to the newly saved list.
						item.setProduct(p.getProduct());
						item.setQuantity(p.getQuantity());
						item.setUserProductList(m_userList);
						if (item.save().isSuccess()) {
							guardados++;
						}
					}

					LogUtils.d(String.format("Guardados %d productos en la lista %s", guardados, m_edListName.getText().toString()));

					if (getActivity() instanceof ListaActivity) {
						((ListaActivity) getActivity()).refreshList();
					}

					dismiss();
				}
			}
		} else {
			Toast.makeText(
					getActivity(),
					I18nUtils.getTranslatedResource(R.string.TR_ADD_EDIT_LIST_NO_NAME),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The same screen name is tracked on every resume, in all three modes.
		TrackerManager.getInstance().trackScreen("CREATE_USER_PRODUCT_LIST");
	}

}

/*
 * Builds and draws the rows of an Android list for choosing products. populateAdapter turns search
 * results into a flat list of ProductoContainer rows. The list can start with a custom-text row,
 * then a featured block with its header and separator, then the visible products grouped under
 * first-letter headers. It then refreshes a snapshot of the user list's products. getView inflates
 * one shared layout per row and shows its header, front or back parts by row kind, and marks
 * products already in the user list. The list is empty until populateAdapter runs, and
 * populateAdapter does not notify observers itself.
 */
package com.zenmeren.smrey.productos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.ProductCategory;
import com.zenmeren.smrey.model.ProductImage;
import com.zenmeren.smrey.model.ProductTable;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.utils.SMReyFontManager;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter {
	private Context m_Context;
	/**
	 * Flat row model: ListView positions index straight into it, so header, separator and custom
	 * rows each take a position.
	 */
	private ArrayList<ProductoContainer> m_lProductos = new ArrayList<ProductoContainer>();
	/**
	 * Snapshot of the user list's products, used for the membership checks in isProductInList and
	 * getView; it goes stale until updateProductsInList runs again.
	 */
	private ArrayList<Product> m_lProductsInList=new ArrayList<Product>();
	/**
	 * Stays null with the one-argument constructor; then no custom row is added and no in-list
	 * marking is drawn.
	 */
	private UserProductList m_listUser=null;
	public ProductListAdapter(Context c) {
		m_Context=c;
	}
	public ProductListAdapter(Context c,UserProductList list) {
		m_Context=c;
		m_listUser=list;
	}
	
	/**
	 * Rebuilds all rows for one category filtered by busqueda; with a null cat only the custom
	 * row, if any, is kept. A header is added each time the first char changes, so grouping is
	 * correct only when findAllVisible returns names in order: "Agua", "Arroz", "Bacon" give rows
	 * A, Agua, Arroz, B, Bacon. The comparison is case-sensitive, so "agua" after "Agua" would
	 * open a second header.
	 */
	public void populateAdapter(ProductCategory cat, String busqueda) {
		m_lProductos.clear();
		// Starts at char 0, so the first named product normally opens a header.
		char letraActual=0;
		//Añadimos el item con el producto customizado
		if (m_listUser!=null && !StringUtils.isEmpty(busqueda)) {
			ProductoContainer producto=new ProductoContainer();
			producto.setCustomProduct(busqueda);
			m_lProductos.add(producto);
		}
		
		//Cargamos los productos destacados y luego los normales
		if( cat != null){
			ArrayList<Product> proHighLightList=ProductTable.getCurrent().findAllHighLighted(cat, busqueda);
			if(proHighLightList != null && !proHighLightList.isEmpty()){
				ProductoContainer headerDestacado = new ProductoContainer();
				// The header is flagged highlighted so getView puts its text in headerDestacado
				// instead of headerText.
				headerDestacado.setHighLighted(true);
				headerDestacado.setHeader( I18nUtils.getTranslatedResource(R.string.TR_DESTACADOS_REY).toUpperCase() );
				m_lProductos.add(headerDestacado);
				for( Product proDestacado : proHighLightList ){
					ProductoContainer producto=new ProductoContainer();
					producto.setProducto(proDestacado);
					producto.setHighLighted( true );
					m_lProductos.add(producto);
				}
				// This row has no product or header; getView draws it as a bare 2 dp grey line
				// that closes the featured block.
				ProductoContainer separatorDestacado = new ProductoContainer();
				separatorDestacado.setHighLightSeparator(true);
				m_lProductos.add(separatorDestacado);
			}
			
			//Leemos todos los productos visibles
			for( Product producto : ProductTable.getCurrent().findAllVisible(cat,busqueda) ){
				// Products with an empty name get no row at all, and they don't change
				// letraActual.
				if( !StringUtils.isEmpty(producto.getName()) ){
					if (producto.getName().charAt(0)!=letraActual) {
						letraActual=producto.getName().charAt(0);
						
						ProductoContainer head=new ProductoContainer();
						head.setHeader(String.valueOf(letraActual));
						m_lProductos.add(head);
					}
					ProductoContainer pro=new ProductoContainer();
					pro.setProducto(producto);
					m_lProductos.add(pro);
				}
			}
		}
		// Refreshes the snapshot so the new rows compare against the current user list.
		updateProductsInList();
		
	}
	
	/**
	 * Same row layout as the category variant but searches all visible products and has no
	 * featured block.
	 */
	public void populateAdapter(String busqueda) {
		m_lProductos.clear();
		char letraActual=0;
		//Añadimos el item con el producto customizado
		if (m_listUser!=null && !StringUtils.isEmpty(busqueda)) {
			ProductoContainer producto=new ProductoContainer();
			producto.setCustomProduct(busqueda);
			m_lProductos.add(producto);
		}

		//Leemos todos los productos visibles
		for( Product producto : ProductTable.getCurrent().findAllVisible(busqueda) ){
			//Inserta los diferentes headers
			if( !StringUtils.isEmpty(producto.getName()) ){
				if (producto.getName().charAt(0)!=letraActual) {
					letraActual=producto.getName().charAt(0);

					ProductoContainer head=new ProductoContainer();
					head.setHeader(String.valueOf(letraActual));
					m_lProductos.add(head);
				}
				ProductoContainer pro=new ProductoContainer();
				pro.setProducto(producto);
				m_lProductos.add(pro);
			}
		}
		
		updateProductsInList();
	}
	
	public void updateProductsInList() {
		m_lProductsInList.clear();
		if (m_listUser!=null)
			m_lProductsInList.addAll(m_listUser.getAllProducts());
	}
	
	/**
	 * Header, separator and custom rows carry no product, so they report false.
	 */
	public boolean isProductInList(int location) {
		ProductoContainer container = (ProductoContainer) getItem(location);
		Product producto=container.getProducto();
		if (producto!=null) {
			return m_lProductsInList.contains(producto);
		}
		return false;
	}
	
	/**
	 * Returns null for header, separator and custom rows; callers must check before use.
	 */
	public Product getProduct(int location) {
		ProductoContainer container = (ProductoContainer) getItem(location);
		return container.getProducto();
	}
	

	@Override
	public int getCount() {
		return m_lProductos.size();
	}

	@Override
	public Object getItem(int location) {
		return m_lProductos.get(location);
	}

	@Override
	public long getItemId(int location) {
		// ProductoContainer does not override hashCode, so this is an identity hash; every
		// populate makes new containers, so ids change after each rebuild.
		return m_lProductos.get(location).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductoHolder holder=null;
		// The tag check rejects the separator View built below, which has no holder tag, so
		// reusing it forces a fresh inflate.
		if (convertView!=null && convertView.getTag() instanceof ProductoHolder) {
			holder=(ProductoHolder)convertView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater)m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.product_list_item, null);
			holder=new ProductoHolder();
			holder.name=(TextView)convertView.findViewById(R.id.add_product_to_list_product);
			holder.name.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
			holder.comprado=(ViewGroup)convertView.findViewById(R.id.add_product_to_list_comprado);
			holder.headerDestacado=(TextView)convertView.findViewById(R.id.add_product_to_list_headerhighlighted_text);
			holder.destacado=(ImageView)convertView.findViewById(R.id.add_product_to_list_destacado);
			holder.imagen=(ImageView)convertView.findViewById(R.id.add_product_to_list_image);
			holder.headerContainer=(ViewGroup)convertView.findViewById(R.id.add_product_to_list_header_container);
			holder.headerText=(TextView)convertView.findViewById(R.id.add_product_to_list_header_text);
			holder.headerText.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			holder.mainContainer = (ViewGroup)convertView.findViewById(R.id.add_product_to_list_front);
			holder.backContainer = (ViewGroup)convertView.findViewById(R.id.add_product_to_list_back);
			holder.backText=(TextView)convertView.findViewById(R.id.add_product_to_list_back_text);
			holder.backText.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
			holder.backImage=(ImageView)convertView.findViewById(R.id.add_product_to_list_back_icon);
			holder.disclosure=(ImageView)convertView.findViewById(R.id.add_product_to_list_disclosure);
			convertView.setTag(holder);
		}
		
		ProductoContainer container = (ProductoContainer) getItem(position);
		if( container.isHighLightSeparator() ){
			// convertView is replaced by a new plain View, and the holder just prepared goes
			// unused; this view carries no tag, so it is never reused for a normal row.
			convertView = new View(m_Context);
			convertView.setBackgroundColor(m_Context.getResources().getColor(R.color.light_grey));
			// 2 dp is turned into pixels for the screen density, so the line keeps the same visual
			// thickness on every device.
			int heightSeparator = DimensionUtils.getPixelsFromDPI(m_Context, 2);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, heightSeparator);
			convertView.setLayoutParams(layoutParams);
		}
		else{
			// Each branch sets every visibility explicitly, because a recycled view may still show
			// the parts of a different row kind.
			if (container.isHeader()) {
				holder.headerContainer.setVisibility(View.VISIBLE);
				holder.mainContainer.setVisibility(View.GONE);
				holder.backContainer.setVisibility(View.GONE);
				if(!container.isHighLighted()){
					holder.headerText.setText(container.getHeader());
					holder.headerDestacado.setVisibility(View.GONE);
					holder.headerText.setVisibility(View.VISIBLE);
				}
				else {
					holder.headerDestacado.setText(container.getHeader());
					holder.headerDestacado.setVisibility(View.VISIBLE);
					holder.headerText.setVisibility(View.GONE);
				}
			} else {
				holder.headerContainer.setVisibility(View.GONE);
				holder.mainContainer.setVisibility(View.VISIBLE);
				holder.backContainer.setVisibility(View.VISIBLE);
				
				// pro is null for custom rows, which fall to the else-if branch.
				Product pro  =container.getProducto();
				if (pro!=null) {
					// Image order: the product icon, then the default product image, then the
					// bundled placeholder.
					if (pro.getIcon() != null){
						SMReyApplication.getCurrent().getImageLoader().displayImage(pro.getIcon(), holder.imagen);
					}
					else{
						ProductImage defaultImage = pro.getDefaultImage();
						if( defaultImage != null ){
							SMReyApplication.getCurrent().getImageLoader().displayImage(defaultImage.getImage(), holder.imagen);
						}
						else{
							holder.imagen.setImageResource(R.drawable.default_image_icon);
						}
					}
					
					if( container.isHighLighted() )
						holder.destacado.setVisibility(View.VISIBLE);
					else
						holder.destacado.setVisibility(View.GONE);
					
					holder.name.setText(StringUtils.getStringNullSafe(pro.getName()));
					
					holder.disclosure.setVisibility(View.VISIBLE);
					// If the product is in the snapshot, the back panel is red with a remove
					// action and the bought marker shows; otherwise it is grey with an add action.
					// Both texts format in the user list's name.
					if (this.m_listUser!=null) {
						if (this.m_lProductsInList.contains(pro)) {
							holder.backContainer.setBackgroundColor(m_Context.getResources().getColor(R.color.default_red));
							holder.backImage.setImageResource(R.drawable.ic_eliminar);
							holder.comprado.setVisibility(View.VISIBLE);
							holder.backText.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_REMOVE_PRODUCT_TO_LIST), StringUtils.getStringNullSafe(m_listUser.getName())));
						} else {
							holder.backContainer.setBackgroundColor(m_Context.getResources().getColor(R.color.light_grey));
							holder.backImage.setImageResource(R.drawable.ic_comprar);
							holder.comprado.setVisibility(View.GONE);
							holder.backText.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_ADD_PRODUCT_TO_LIST), StringUtils.getStringNullSafe(m_listUser.getName())));
						}
					} else {
						holder.comprado.setVisibility(View.GONE);
					}
					holder.imagen.setVisibility(View.VISIBLE);
				} else if (container.isCustomProduct()) {
					holder.destacado.setVisibility(View.GONE);
					if (m_listUser!=null) {
						holder.backContainer.setBackgroundColor(m_Context.getResources().getColor(R.color.light_grey));
						holder.backImage.setImageResource(R.drawable.ic_comprar);
						holder.comprado.setVisibility(View.GONE);
						// The free text is shown in quotes to set it apart from catalogue product
						// names.
						holder.name.setText("\""+container.getCustomProduct()+"\"");
						holder.backText.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_ADD_PRODUCT_TO_LIST), StringUtils.getStringNullSafe(m_listUser.getName())));
						holder.disclosure.setVisibility(View.GONE);
					}
					holder.imagen.setVisibility(View.GONE);
				}
			}
		}
		
		return convertView;
	}
	
	/**
	 * Caches the child views of product_list_item, so findViewById runs once per inflated layout
	 * and not on every bind.
	 */
	private static class ProductoHolder {
		ViewGroup comprado;
		TextView name;
		TextView headerText,headerDestacado;
		ViewGroup mainContainer;
		ViewGroup headerContainer;
		ViewGroup backContainer;
		ImageView imagen,backImage,destacado,disclosure;
		TextView backText;
	}

}

/*
 * Shows one product, looked up by the long EXTRA_KEY_PRODUCTO_ID extra, with its image, name and
 * scrollable description, and offers share and add-to-list actions from the menu. When the product
 * cannot be found, the activity finishes without building its views. onResume reports a tracker
 * event carrying the product name.
 */
package com.zenmeren.smrey.productos;

import android.os.Bundle;
import android.support.v7.widget.ShareActionProvider;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.lista.AddItemsToListFragment;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.ProductImage;
import com.zenmeren.smrey.model.ProductTable;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

public class ProductDetailActivity extends SMReyActionBarActivity {

   private Product product;
   private TextView m_txtTitle;
   private TextView m_txtDesc;
   private ImageView m_imgProduct;
   private ShareActionProvider mShareActionProvider;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.product_detail_layout);
      setUpButton(true);
      setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_MENU_PRODUCTOS));
      final Bundle extras = getIntent().getExtras();
      if (extras != null && extras.containsKey("EXTRA_KEY_PRODUCTO_ID")) {
         final long prodId = extras.getLong( "EXTRA_KEY_PRODUCTO_ID");
         // Without the extra, or when no row matches the id, product stays null and the finish
         // below runs.
         product = (Product) ProductTable.getCurrent().findOneByPk(prodId);
      }

      if(product == null){
         this.finish();
      }else{
         m_imgProduct = (ImageView)findViewById(R.id.product_detail_image);
         // Image precedence is the product's default image first, then its icon, then a bundled
         // placeholder.
         final ProductImage prodImage = product.getDefaultImage();
         if(prodImage != null){
            SMReyApplication.getCurrent().getImageLoader().displayImage(prodImage.getImage(), m_imgProduct);
         }else if(product.getIcon() != null){
            SMReyApplication.getCurrent().getImageLoader().displayImage(product.getIcon(), m_imgProduct);
         }else{
            m_imgProduct.setImageResource(R.drawable.default_image_detail);
         }

         m_txtTitle = (TextView)findViewById(R.id.product_detail_text);
         m_txtTitle.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
         m_txtTitle.setText(StringUtils.getStringNullSafe(product.getName()));

         m_txtDesc = (TextView)findViewById(R.id.product_detail_description);
         m_txtDesc.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
         m_txtDesc.setText(StringUtils.getStringNullSafe(product.getDetail()));
         // ScrollingMovementMethod lets the description TextView scroll its own text when the text
         // is longer than the view.
         m_txtDesc.setMovementMethod(new ScrollingMovementMethod());
      }
   }

    @Override
    public boolean onCreateOptionsMenu( final Menu menu ) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.share_add_to_list_menu, menu);
        final MenuItem itemShare = menu.findItem( R.id.menu_share_provider );
        // The share-provider item is hidden and the plain share item is shown, so sharing goes
        // through SMReyIntentHelper in onOptionsItemSelected.
        itemShare.setVisible(false);
        menu.findItem( R.id.menu_share ).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

   @Override
   public boolean onOptionsItemSelected( final MenuItem item ){
       boolean processed;
        switch( item.getItemId() ){
            // Each case breaks only when product is set. With a null product, the add case falls
            // through to share, which also fails its check, and both end in the superclass's
            // default handling.
            case R.id.menu_anyadir_lista :
               if(product!=null){
                  AddItemsToListFragment modal = AddItemsToListFragment.newInstance(product);
                  modal.show(getSupportFragmentManager(), "ADD_PRODUCT_TO_LIST");
                  processed = true;
                  break;
               }
            case R.id.menu_share :
            	if(product!=null){
            		SMReyIntentHelper.shareProductIntent(this, product);
            		processed = true;
            		break;
            	}
            default:
                processed = super.onOptionsItemSelected(item);
        }

      return processed;
   }

   @Override
   public void onResume(){
      super.onResume();
      // Sends the product name as the event label each time the screen is resumed.
      TrackerManager.getInstance().trackEvent("PRODUCT", "DETAIL", StringUtils.getStringNullSafe(product.getName()));
   }

}

/*
 * One page of a recipe's detail. In ingredient mode it lists the recipe's items and opens a
 * product's detail when one is tapped. In preparation mode it uses a different adapter and ignores
 * taps. Only the mode and the recipe's oid travel in the arguments, and onCreate reloads the
 * recipe from RecipeTable, so the fragment can be rebuilt from its arguments alone. The adapter is
 * created on the first resume and refilled on every resume.
 */
package com.zenmeren.smrey.recetas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenmeren.smrey.R;
import com.zenmeren.smrey.model.Recipe;
import com.zenmeren.smrey.model.RecipeItem;
import com.zenmeren.smrey.model.RecipeTable;
import com.zenmeren.smrey.recetas.adapter.RecetaIngredientesAdapter;
import com.zenmeren.smrey.recetas.adapter.RecetaPreparacionAdapter;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

public class RecetaSectionFragment extends Fragment {

    private static final String         KEY_FRAGMENT_MODE       = "FRAGMENT_MODE";
    private static final String         KEY_RECETA_ID           = "RECETA_ID";

    /**
     * RecetasDetalleActivity also passes these values to setCurrentItem, so 0 and 1 double as the
     * page positions of the two sections.
     */
    public static final int             MODE_INGREDIENTES       = 0x00;
    public static final int             MODE_PREPARACION        = 0x01;

    private int                         m_intMode;
    private Recipe                      m_objReceta;

    private ListView                    m_lSection;

    public static RecetaSectionFragment newInstance(int intMode, Recipe oReceta) {
        RecetaSectionFragment myFragment = new RecetaSectionFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_FRAGMENT_MODE, intMode);
        // Only the oid is stored, not the Recipe itself; onCreate looks the recipe up again by
        // this key.
        args.putLong(KEY_RECETA_ID, oReceta.getOid());
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_intMode = getArguments().getInt(KEY_FRAGMENT_MODE);

        long recetaid = getArguments().getLong(KEY_RECETA_ID);
        m_objReceta = (Recipe) RecipeTable.getCurrent().findOneByPk(recetaid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.receta_section_fragment, container, false);
        m_lSection = (ListView) v.findViewById(R.id.receta_section_list);
        // The click listener is attached only in ingredient mode, so tapping a preparation row has
        // no effect.
        if (m_intMode == MODE_INGREDIENTES) {
            m_lSection.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The instanceof check guards the cast to RecipeItem; before the first
                    // onResume there is no adapter and the tap is ignored.
                    if (m_lSection.getAdapter() instanceof RecetaIngredientesAdapter) {
                        RecipeItem currentItem = (RecipeItem) m_lSection.getAdapter().getItem(position);

                        SMReyIntentHelper.openProductDetail(getActivity(), currentItem.getProduct());
                    }
                }
            });
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A mode other than the two constants leaves the list without an adapter.
        if (m_intMode == MODE_INGREDIENTES) {
            RecetaIngredientesAdapter adapter = (RecetaIngredientesAdapter) m_lSection.getAdapter();
            if (adapter == null) {
                adapter = new RecetaIngredientesAdapter(getActivity());
                m_lSection.setAdapter(adapter);
            }
            // The adapter is refilled from the recipe loaded in onCreate and then notified, so
            // returning to this page redraws it.
            adapter.populateAdapter(m_objReceta);
            adapter.notifyDataSetChanged();
        } else if (m_intMode == MODE_PREPARACION) {
            RecetaPreparacionAdapter adapter = (RecetaPreparacionAdapter) m_lSection.getAdapter();
            if (adapter == null) {
                adapter = new RecetaPreparacionAdapter(getActivity());
                m_lSection.setAdapter(adapter);
            }
            adapter.populateAdapter(m_objReceta);
            adapter.notifyDataSetChanged();
        }

    }
}

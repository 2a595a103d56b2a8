package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mivovo.onibus.R;
import lvo.views.CustomPopupSpinner;

/** View binding of search_input_layout: the views that SearchInput and its listeners read. */
public final class SearchInputLayoutBinding {
    public final LinearLayout container;
    public final LinearLayout inputPesquisa;
    public final CustomPopupSpinner regioes;
    public final AppCompatEditText searchTxt;
    public final FrameLayout searchButton;
    public final FrameLayout autocomplete;
    public final LinearLayout autocompleteContent;
    public final FrameLayout adConteinerPesquisa;
    public final LinearLayout emptyResult;
    public final TextView emptyResultSearch;
    public final FrameLayout resultAutocomplete;
    public final RecyclerView autocompleteList;

    private SearchInputLayoutBinding(View root) {
        container = find(root, R.id.container);
        inputPesquisa = find(root, R.id.input_pesquisa);
        regioes = find(root, R.id.regioes);
        searchTxt = find(root, R.id.search_txt);
        searchButton = find(root, R.id.search_button);
        autocomplete = find(root, R.id.autocomplete);
        autocompleteContent = find(root, R.id.autocomplete_content);
        adConteinerPesquisa = find(root, R.id.ad_conteiner_pesquisa);
        emptyResult = find(root, R.id.empty_result);
        emptyResultSearch = find(root, R.id.empty_result_search);
        resultAutocomplete = find(root, R.id.result_autocomplete);
        autocompleteList = find(root, R.id.autocomplete_list);
    }

    public static SearchInputLayoutBinding bind(View root) {
        return new SearchInputLayoutBinding(root);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}

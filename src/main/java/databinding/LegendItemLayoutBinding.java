package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.mivovo.onibus.R;

/** View binding of legend_item_layout: the views of one legend chip. */
public final class LegendItemLayoutBinding {
    public final FrameLayout content;
    public final ImageView deleteClick;
    /** deleteClick under the name ResizeAnimatorListener reads: its left margin spaces it from the card. */
    public final ImageView spacer;
    public final CardView card;
    public final TextView text;
    public final ImageView imgIcon;
    public final View internetProblem;
    public final CardView regiao;
    public final TextView regiaoTxt;
    public final View toggleLayer;

    private LegendItemLayoutBinding(View root) {
        content = SearchInputLayoutBinding.find(root, R.id.content);
        deleteClick = SearchInputLayoutBinding.find(root, R.id.delete_click);
        spacer = deleteClick;
        card = SearchInputLayoutBinding.find(root, R.id.card);
        text = SearchInputLayoutBinding.find(root, R.id.text);
        imgIcon = SearchInputLayoutBinding.find(root, R.id.img_icon);
        internetProblem = SearchInputLayoutBinding.find(root, R.id.internet_problem);
        regiao = SearchInputLayoutBinding.find(root, R.id.regiao);
        regiaoTxt = SearchInputLayoutBinding.find(root, R.id.regiao_txt);
        toggleLayer = SearchInputLayoutBinding.find(root, R.id.toggle_layer);
    }

    public static LegendItemLayoutBinding bind(View root) {
        return new LegendItemLayoutBinding(root);
    }
}

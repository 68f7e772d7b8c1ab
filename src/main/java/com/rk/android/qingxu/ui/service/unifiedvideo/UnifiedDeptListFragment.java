/*
 * Lazy-loaded department tree of video sources. lazyLoad requests the departments under a fixed
 * root id with no parent node. UnifiedDeptVideoCallback and UnifiedDeptPageCallback receive this
 * fragment and a parent node, and showNodes either builds the tree view from a first-level list or
 * appends items under an existing node. Node clicks and expansions go to
 * UnifiedDeptNodeClickListener and UnifiedDeptTreeListener, which also hold this fragment.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.http.RequestServiceHk;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.ui.BaseFragment;
import com.rk.android.qingxu.ui.view.treeview.TreeNode;
import com.rk.android.qingxu.ui.view.treeview.TreeViewAdapter;
import com.rk.android.qingxu.ui.view.treeview.VideoTreeItemHolder;

import java.util.ArrayList;
import java.util.List;

public class UnifiedDeptListFragment extends BaseFragment {

    @BindView(R.id.container)
    RelativeLayout container;

    TreeNode rootNode;
    TreeViewAdapter treeAdapter;
    String deptId;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.unified_dept_list_fragment,container,false);
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void lazyLoad() {
        super.lazyLoad();
        // A null parent is the case in which showNodes builds a new root tree instead of adding
        // children.
        loadDepts(null,"root000000");
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    void loadDepts(TreeNode parentNode,String deptId){
        RequestServiceHk requestService = RequestUtil.getInstance().requestService().create(RequestServiceHk.class);
        UnifiedDeptVideoCallback callback = new UnifiedDeptVideoCallback(this,getActivity(),parentNode,deptId);
        // The callback object sends the request itself and is given parentNode and deptId along
        // with this fragment.
        callback.sendRequest(requestService.getDepts(deptId));
    }

    void loadVideos(TreeNode parentNode,String deptId){
        UnifiedDeptPageCallback callback = new UnifiedDeptPageCallback(this,getActivity(),parentNode);
        RequestServiceHk requestService = RequestUtil.getInstance().requestService().create(RequestServiceHk.class);
        // Only page 1 with up to 100 videos is requested; no later pages are fetched here.
        callback.sendRequest(requestService.getVideoList(deptId,"1","100"));
    }

    /**
     * Builds the tree from the first level of items, or adds the items as children of the given node.
     */
    void showNodes(List<?> list,TreeNode parentNode){
        // Null or empty results change nothing; with a null parent this means no tree view is
        // created and treeAdapter is not assigned.
        if(list == null || list.size() <= 0){
            return;
        }
        // With a null parent, a new root gets one TreeNode per item and a new TreeViewAdapter, and
        // its view is added to container; each such call adds another tree view.
        if(parentNode == null){
            TreeNode root = TreeNode.root();
            List<TreeNode> children = new ArrayList<>();
            for(int index = 0; index < list.size(); index++){
                children.add(new TreeNode(list.get(index)));
            }
            root.addChildren(children);
            treeAdapter = new TreeViewAdapter(getActivity(),root);
            treeAdapter.enableDefaultAnimation();
            treeAdapter.applyDefaultContainerStyle();
            // Every node is drawn with VideoTreeItemHolder and shares the same click and expand
            // listeners.
            treeAdapter.setDefaultViewHolder(VideoTreeItemHolder.class);
            treeAdapter.setDefaultNodeClickListener(nodeClickListener);
            treeAdapter.setDefaultNodeExpandListener(nodeToggleListener);
            container.addView(treeAdapter.getView());
            return;
        }
        // The child path uses treeAdapter, so it needs an earlier null-parent call that created
        // the adapter.
        for(int index = 0; index < list.size(); index++){
            treeAdapter.addNode(parentNode,new TreeNode(list.get(index)));
        }
    }

    /**
     * These listeners are field initializers, so they already exist when showNodes first installs
     * them.
     */
    TreeNode.TreeNodeClickListener nodeClickListener = new UnifiedDeptNodeClickListener(this);

    TreeNode.TreeNodeExpandListener nodeToggleListener = new UnifiedDeptTreeListener(this);

}

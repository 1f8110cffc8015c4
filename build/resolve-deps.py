#!/usr/bin/env python3
"""Gradle-like resolution of Android (AAR) dependencies for plain Maven.

Maven cannot use AndroidX/Material POMs as they are:
  * strict ranges like [2.9.4,2.9.4] between sibling modules -> "Could not resolve version conflict"
  * nearest-wins picks old versions where Gradle picks the highest
  * many POMs (material, KMP *-android modules) name AAR deps without <type>aar</type> -> Maven looks for .jar
This script collects the graph with `mvn dependency:tree` (needs POMs only), raises every module to the
highest version seen (fixed point), reads each module's real packaging from its POM, and writes a flat list
of <dependency> entries (type set, transitive deps excluded) between the markers in pom.xml.
usage: build/resolve-deps.py [pom.xml] [build/android-deps.txt]
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

POM = sys.argv[1] if len(sys.argv) > 1 else 'pom.xml'
DEPS = sys.argv[2] if len(sys.argv) > 2 else 'build/android-deps.txt'
REPO = os.path.expanduser(os.environ.get('MAVEN_REPO', '~/.m2/repository'))
BEGIN, END = '<!-- BEGIN resolve-deps.py -->', '<!-- END resolve-deps.py -->'

def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            q = {'alpha': 0, 'a': 0, 'beta': 1, 'b': 1, 'rc': 2, 'cr': 2}.get(re.sub(r'\d+$', '', p.lower()), -1)
            out.append((1 if q >= 0 else 0, q, p))
    return out + [(1.5, 0, '')]  # "1.0" > "1.0-rc01"

direct, managed, skip = [], {}, {('tmp', 'resolve')}
for line in open(DEPS):
    line = line.split('#')[0].strip()
    if not line: continue
    if line.startswith('drop '):  # 'drop g:a' leaves a module of the graph out (not served at the version the graph asks)
        skip.add(tuple(line[5:].split(':')[:2])); continue
    pin = line.startswith('pin ')  # 'pin g:a:v' only manages a version (for ranges that name unserved versions)
    p = line[4:].split(':') if pin else line.split(':')
    if pin: managed[(p[0], p[1])] = p[2]
    else: direct.append((p[0], p[1], p[2], p[3] if len(p) > 3 else 'jar'))

def dep_xml(g, a, v, t, extra=''):
    tt = '' if t == 'jar' else f'<type>{t}</type>'
    return f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{tt}{extra}</dependency>'

# g:a:type[:classifier]:version[:scope]  (scope present in tree lines, absent in conflict messages)
TREE = re.compile(r'([\w.\-]+):([\w.\-]+):([\w\-]+):(?:([\w.\-]+):)?([\w.\-]+):(compile|runtime|provided|test|system)\b')
CONFLICT = re.compile(r'([\w.\-]+):([\w.\-]+):([\w\-]+):(\[?[\w.\-]+(?:,[\w.\-]*)?\]?)')

NS = '{http://maven.apache.org/POM/4.0.0}'
def pom_path(g, a, v): return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')
def constraints(g, a, v):
    try: root = ET.parse(pom_path(g, a, v)).getroot()
    except Exception: return []
    dm = root.find(f'{NS}dependencyManagement')
    if dm is None: return []
    out = []
    for d in dm.iter(f'{NS}dependency'):
        f = lambda k: (d.find(NS + k).text or '').strip() if d.find(NS + k) is not None else ''
        if f('scope') == 'import' or not f('version') or '$' in f('version'): continue
        out.append((f('groupId'), f('artifactId'), f('version').strip('[]').split(',')[0]))
    return out

for it in range(25):
    mgmt = ''.join(dep_xml(g, a, v, t) for (g, a), v in sorted(managed.items()) for t in ('aar', 'jar'))
    deps = ''.join(dep_xml(*d) for d in direct)
    pom = f'''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>tmp</groupId><artifactId>resolve</artifactId><version>0</version>
<dependencyManagement><dependencies>{mgmt}</dependencies></dependencyManagement>
<dependencies>{deps}</dependencies></project>'''
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, 'pom.xml'), 'w').write(pom)
        out = os.path.join(d, 'tree.txt')
        r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'),
                            'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree',
                            '-Dverbose=true', f'-DoutputFile={out}'], capture_output=True, text=True)
        text = open(out).read() if r.returncode == 0 and os.path.exists(out) else None
        if os.environ.get('DEBUG_TREE') and text: open(os.environ['DEBUG_TREE'], 'w').write(text)
    seen = {}
    if text is None:
        err = r.stdout + r.stderr
        m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', err, re.S)
        if not m: sys.exit('mvn failed:\n' + err[-4000:])
        for c in CONFLICT.finditer(m.group(1)):
            seen.setdefault((c[1], c[2]), set()).add(c[4].strip('[]').split(',')[0])
    else:
        for line in text.splitlines():
            for c in TREE.finditer(line):
                if c[6] == 'test': continue
                vs = seen.setdefault((c[1], c[2]), set()); vs.add(c[5])
                # versions Maven threw away still count (Gradle takes the highest)
                for m in re.finditer(r'(?:version managed from|omitted for conflict with) \[?([\w.\-]+)', line[c.end():c.end() + 200]):
                    vs.add(m.group(1))
    # Gradle module constraints are published as <dependencyManagement> in the POMs (Maven ignores them):
    # apply them to modules that are in the graph
    if text is not None:
        for (g, a), vs in list(seen.items()):
            for g2, a2, v2 in constraints(g, a, max(vs, key=vkey)):
                if (g2, a2) in seen: seen[(g2, a2)].add(v2)
    changed = False
    for ga, vs in seen.items():
        best = max(vs | ({managed[ga]} if ga in managed else set()), key=vkey)
        if managed.get(ga) != best: managed[ga] = best; changed = True
    print(f'iteration {it}: {len(managed)} modules, changed={changed}', file=sys.stderr)
    if not changed and text is not None: break
else:
    sys.exit('no fixed point')

def packaging(g, a, v):
    try:
        pk = ET.parse(pom_path(g, a, v)).getroot().find('{http://maven.apache.org/POM/4.0.0}packaging')
        pk = pk.text.strip() if pk is not None else 'jar'
    except Exception: pk = 'jar'
    if pk in ('bundle', 'maven-plugin', ''): pk = 'jar'
    return pk

lines = []
for (g, a), v in sorted(managed.items()):
    if (g, a) in skip: continue
    t = packaging(g, a, v)
    if t == 'pom': continue
    lines.append('    ' + dep_xml(g, a, v, t, '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'))
s = open(POM).read()
i, j = s.index(BEGIN) + len(BEGIN), s.index(END)
s = s[:i] + '\n' + '\n'.join(lines) + '\n    ' + s[j:]
open(POM, 'w').write(s)
print(f'wrote {len(lines)} dependencies into {POM}', file=sys.stderr)
